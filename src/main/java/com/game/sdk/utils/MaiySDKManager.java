/*
 * Lazily created singleton that holds the caller's Application, which GameSDKService and
 * PreferenceManager read, and shows the library's dialogs on a given Activity. openLoginXhDialog
 * hands the entered alt-account name to UserInfoManager. loginLoading shows a progress dialog and
 * registers this object on EventBus, and the first LoginXhEvent or AccountErrorEvent, delivered on
 * the main thread, closes the dialog and unregisters the object. The update and captcha dialogs
 * stand alone.
 */
package com.game.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import com.game.sdk.api.bean.GameUpdateBean;
import com.game.sdk.api.bean.LoginXhBean;
import com.game.sdk.api.event.AccountErrorEvent;
import com.game.sdk.api.event.LoginXhEvent;
import com.game.sdk.login.UserInfoManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaiySDKManager {

    private static MaiySDKManager mMaiySDKManager;

    /** The Application the library's caller hands in; the library's context. */
    public Application mApplication;

    private Dialog loadingDialog;

    /**
     * The first call creates the one instance; mApplication stays null until the caller assigns
     * it, and GameSDKService.setting and PreferenceManager need it set.
     */
    public static MaiySDKManager getInstance() {
        if (mMaiySDKManager == null) {
            mMaiySDKManager = new MaiySDKManager();
        }
        return mMaiySDKManager;
    }

    /** Asks for the alt account to enter the game with, then logs in with it. */
    public void openLoginXhDialog(final Activity activity) {
        final EditText xhName = new EditText(activity);
        xhName.setHint("小号");
        // Not cancelable and with only a positive button, so the user leaves it only by entering
        // the game.
        new AlertDialog.Builder(activity)
                .setTitle("选择小号")
                .setView(xhName)
                .setCancelable(false)
                .setPositiveButton("进入游戏", (dialog, which) -> {
                    LoginXhBean loginXhBean = new LoginXhBean();
                    loginXhBean.setXh_username(xhName.getText().toString());
                    // The name is sent with is_default "0", so this choice is not made the
                    // automatic alt account.
                    loginXhBean.setIs_default("0");
                    UserInfoManager.getInstance().getXhLogin(loginXhBean, activity);
                })
                .show();
    }

    /** Says that an update is out; its button opens the update's address. */
    public void openUpdateGame(final Activity activity, final GameUpdateBean gameUpdateBean) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(gameUpdateBean.getData().getContent())
                .setPositiveButton("立即更新", (dialog, which) -> activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(gameUpdateBean.getData().getUrl()))))
                .show();
    }

    /** The captcha page. */
    public void openkeVerify(Activity activity, String captchaUrl) {
        WebView webView = new WebView(activity);
        // JavaScript is enabled for the page loaded from captchaUrl, which is shown in a plain
        // Dialog.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(captchaUrl);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(webView);
        dialog.show();
    }

    /** Shown while the alt login runs; its answer closes it. */
    public void loginLoading(Activity activity, int type) {
        loadingDialog = ProgressDialog.show(activity, null, "登录中...");
        // The check avoids the EventBus exception for registering the same subscriber twice, as
        // when loginLoading runs again before an answer arrives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginXh(LoginXhEvent event) {
        closeLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountError(AccountErrorEvent event) {
        closeLoading();
    }

    private void closeLoading() {
        // Unregistering first means a later LoginXhEvent or AccountErrorEvent no longer reaches
        // this object once the dialog is cleared; the next loginLoading registers again.
        EventBus.getDefault().unregister(this);
        loadingDialog.dismiss();
        loadingDialog = null;
    }
}
