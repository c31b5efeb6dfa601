/*
 * Singleton facade the game calls for the channel SDK. Lifecycle, login, pay, data and exit calls
 * go straight to YiYuanSDK's static methods. init reads the account server address from the
 * manifest meta-data and stores it in the "user_info" preferences. The FlyFishSDK given to
 * callBack goes into a package-wide static field that MyRemoteService answers, so callBack must
 * run before init or any result. login and pay pack their values into intent extras whose names
 * match the ones MyRemoteService reads.
 */
package fly.fish.aidl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.RemoteException;

import fly.fish.asdk.MyApplication;
import fly.fish.othersdk.YiYuanSDK;
import fly.fish.tools.MLog;

/**
 * The game's entry to the SDK: forwards each call to the channel (YiYuanSDK). Results come back
 * to the FlyFishSDK registered with callBack, through MyRemoteService.
 */
public class OutFace {
    /** The game's callback; MyRemoteService answers it. */
    public interface FlyFishSDK {
        /**
         * init sends "0" here once the account server address has been stored.
         */
        void initback(String status) throws RemoteException;

        void loginback(String sessionid, String accountid, String status, String customstring) throws RemoteException;

        void payback(String msg, String status, String sum, String chargetype, String customorderid, String customstring) throws RemoteException;

        void queryback(String status, String sum, String chargetype, String customstring) throws RemoteException;
    }

    /**
     * Created lazily by getInstance without synchronization and kept for the life of the process;
     * the Context argument is not kept.
     */
    private static OutFace instance;
    /**
     * Package-private and static, so MyRemoteService can reach the game's callback without holding
     * an OutFace. It stays null until callBack runs.
     */
    static FlyFishSDK callback;
    private String cpid;
    private String gameid;

    public static OutFace getInstance(Context context) {
        if (instance == null) {
            instance = new OutFace();
        }
        return instance;
    }

    // The channel has no debug mode.
    public void setDebug(boolean debug) {
    }

    /**
     * Only the callback is kept, and gamekey is ignored. A later call replaces the earlier
     * callback.
     */
    public void callBack(FlyFishSDK sdk, String gamekey) {
        callback = sdk;
    }

    public void outInitLaunch(Activity act, boolean isLandScape, CallBackListener listener) {
        // The listener reports launch success or failure, as CallBackListener describes.
        YiYuanSDK.InitLaunch(act, isLandScape, listener);
    }

    public void outOnCreate(Activity act) {
        YiYuanSDK.initSDK(act);
    }

    /** Keeps the ids and stores the account server's address where YiYuanSDK reads it. */
    public void init(String cpid, String gameid, String gamekey, String gamename) {
        this.cpid = cpid;
        this.gameid = gameid;
        Context ctx = MyApplication.context;
        try {
            // The application must declare fly.fish.accountserver meta-data: with no meta-data at
            // all this line throws a NullPointerException, which the catch does not cover. With
            // meta-data but no such key, null is stored.
            String server = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("fly.fish.accountserver");
            // apply writes to disk in the background, but the new value can be read from these
            // preferences at once.
            ctx.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("accountserver", server).apply();
            // initback("0") is sent only after the address is stored. Any failure above sends no
            // init answer at all, only a log line.
            callback.initback("0");
        } catch (PackageManager.NameNotFoundException | RemoteException e) {
            MLog.a("OutFace", "init failed: " + e);
        }
    }

    public void login(Activity act, String callBackData, String gamekey) {
        Intent intent = new Intent();
        // MyRemoteService reads a "callBackData" extra and returns it as the custom info of the
        // login result.
        intent.putExtra("callBackData", callBackData);
        YiYuanSDK.loginSDK(act, intent);
    }

    public void outLogout(Activity act) {
        YiYuanSDK.logout(act);
    }

    public void pay(Activity act, String orderId, String notifyUrl, String account, String desc,
            String callBackData, String sign) {
        Intent intent = new Intent();
        intent.putExtra("desc", desc);
        intent.putExtra("account", account);
        intent.putExtra("callBackData", callBackData);
        // These four extra names are the ones MyRemoteService reads for the "sec_confirmation"
        // flag.
        intent.putExtra("merchantsOrder", orderId);
        YiYuanSDK.paySDK(act, intent, orderId, notifyUrl, sign, "", "");
    }

    public void outInGame(String jsondata) {
        YiYuanSDK.submitData(jsondata);
    }

    public void outQuit(Activity act) {
        YiYuanSDK.exit(act);
    }

    /**
     * This and the methods below forward Android activity callbacks one to one, so the game must
     * call each from the matching Activity method.
     */
    public void outActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        YiYuanSDK.onActivityResult(act, requestCode, resultCode, data);
    }

    public void outNewIntent(Activity act, Intent intent) {
        YiYuanSDK.onNewIntent(act, intent);
    }

    public void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {
        YiYuanSDK.onRequestPermissionsResult(act, requestCode, permissions, grantResults);
    }

    public void outConfigurationChanged(Configuration newConfig) {
        YiYuanSDK.onConfigurationChanged(newConfig);
    }

    public void outOnStart(Activity act) {
        YiYuanSDK.onStart(act);
    }

    public void outRestart(Activity act) {
        YiYuanSDK.onRestart(act);
    }

    public void outOnResume(Activity act) {
        YiYuanSDK.onResume(act);
    }

    public void outOnPause(Activity act) {
        YiYuanSDK.onPause(act);
    }

    public void outOnStop(Activity act) {
        YiYuanSDK.onStop(act);
    }

    public void outDestroy(Activity act) {
        YiYuanSDK.onDestroy(act);
    }
}
