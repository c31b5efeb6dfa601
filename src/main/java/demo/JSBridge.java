/*
 * Each bridge call moves onto mMainActivity's UI thread and hands its arguments, as unconverted
 * strings, to AgameSdkMgr.inst, to the splash dialog or to the activity's reload. Every method
 * reads the shared static mMainActivity, so it must be assigned before the script makes its first
 * call, or the call throws NullPointerException.
 */
package demo;

import org.json.JSONException;

/**
 * Static calls through which the game's script reaches Java; each runs on the UI thread.
 */
public class JSBridge {
    /**
     * Shared by every bridge call and never cleared here.
     */
    public static MainActivity mMainActivity;

    public static void hideSplash() {
        mMainActivity.runOnUiThread(() -> MainActivity.mSplashDialog.dismissSplash());
    }

    public static void loginGame() {
        mMainActivity.runOnUiThread(() -> AgameSdkMgr.inst.loginGame());
    }

    public static void logOut() {
        mMainActivity.runOnUiThread(() -> AgameSdkMgr.inst.logOut());
    }

    /**
     * The fourteen values reach AgameSdkMgr.payGame in the same order, still as strings.
     */
    public static void payGame(final String moneyStr, final String radio, final String cpOrderId, final String prodId,
                               final String prodName, final String serverId, final String serverName,
                               final String roleId, final String roleName, final String orderTime,
                               final String serverSign, final String cpExt, final String platId,
                               final String notiyUrl) {
        mMainActivity.runOnUiThread(() -> AgameSdkMgr.inst.payGame(moneyStr, radio, cpOrderId, prodId, prodName,
                serverId, serverName, roleId, roleName, orderTime, serverSign, cpExt, platId, notiyUrl));
    }

    public static void reportGame(final String dataTypeStr, final String serverId, final String serverName,
                                  final String roleId, final String roleName, final String roleLv,
                                  final String rolePower, final String roleVipLv, final String unionName,
                                  final String balance, final String roleCtime, final String roleStime) {
        // The try sits inside the lambda because Runnable.run cannot throw a checked exception, so
        // a failed report is only printed and the script gets no answer.
        mMainActivity.runOnUiThread(() -> {
            try {
                AgameSdkMgr.inst.reportGame(dataTypeStr, serverId, serverName, roleId, roleName, roleLv,
                        rolePower, roleVipLv, unionName, balance, roleCtime, roleStime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    public static void reloadGame() {
        mMainActivity.runOnUiThread(() -> mMainActivity.onReloadGame());
    }
}
