// Stand-in for the channel SDK (com.yaoyue.release), another maker's sign-in and billing service: logs each
// call with what it was given and answers at once. Pay answers unpaid unless a test has called setPaid(true).
package com.yaoyue.release;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.yaoyue.release.model.GameInfo;
import com.yaoyue.release.model.GamePayInfo;
import com.yaoyue.release.model.UserInfoModel;
import com.yaoyue.release.util.SDKUtils;

import java.util.Arrays;
import java.util.UUID;

public class YYReleaseSDK {
    private static final String TAG = "YYReleaseSDK";
    private static final YYReleaseSDK INSTANCE = new YYReleaseSDK();
    private boolean paid;

    public static YYReleaseSDK getInstance() {
        return INSTANCE;
    }

    /** For tests only: whether doPay answers paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    private static void log(String call, Object... given) {
        Log.d(TAG, call + " " + Arrays.toString(given));
    }

    public void showSplash(Application app) { log("showSplash", app); }
    public void onCreate(Activity act) { log("onCreate", act); }
    public void onSdkResume(Activity act) { log("onSdkResume", act); }
    public void onSdkPause(Activity act) { log("onSdkPause", act); }
    public void onSdkStop(Activity act) { log("onSdkStop", act); }
    public void onRestart(Activity act) { log("onRestart", act); }
    public void onSdkStart(Activity act) { log("onSdkStart", act); }
    public void onSdkDestory(Activity act) { log("onSdkDestory", act); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { log("onActivityResult", requestCode, resultCode, data); }
    public void onNewIntent(Intent data) { log("onNewIntent", data); }
    public void levelUpdate(Activity act, GameInfo info) { log("levelUpdate", act, info); }

    public void sdkInit(Activity act, ICallback callback) {
        log("sdkInit", act);
        callback.initSuccess();
    }

    public void sdkLogin(Activity act, ICallback callback) {
        log("sdkLogin", act);
        UserInfoModel user = new UserInfoModel();
        user.sessionId = UUID.randomUUID().toString();
        user.pid = "10001";
        user.appId = SDKUtils.getAppId(act);
        callback.loginSuccess(user);
    }

    public void onSdkLogOut(Activity act, GameInfo info, ICallback callback) {
        log("onSdkLogOut", act, info);
        callback.logoutSuccess();
    }

    public void doPay(Activity act, GameInfo role, GamePayInfo pay, ICallback callback) {
        log("doPay", act, role, pay, paid);
        if (paid) {
            callback.paySuccess("0");
        } else {
            callback.onError(3, "not paid");
        }
    }

    public void setGameInfo(Activity act, GameInfo info, boolean enterGame, ICallback callback) {
        log("setGameInfo", act, info, enterGame);
        callback.setGameInfoSuccess("ok");
    }

    public void createRole(Activity act, GameInfo info, ICallback callback) {
        log("createRole", act, info);
        callback.createRoleSuccess();
    }

    // The channel's exit box: confirm answers exitSuccess.
    public void onSdkExit(Activity act, GameInfo info, final ICallback callback) {
        log("onSdkExit", act, info);
        new AlertDialog.Builder(act)
                .setTitle("退出游戏")
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.exitSuccess();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
