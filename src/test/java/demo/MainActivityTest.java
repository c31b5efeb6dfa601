/*
 * Robolectric tests start MainActivity and check what its start-up and later calls leave behind.
 * They look at window flags, the splash dialog, the views in the game container, engine options
 * and lifecycle calls, scripts sent to the game, dialogs and started activities. Each test clears
 * ShadowLog, builds the activity through create, start and resume, and drains the main looper
 * before acting. The log helper, which AgameSdkMgrTest also uses, reads back what the stubs logged
 * under a tag, so most checks compare log lines.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.titan.darma.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** What the app does, through MainActivity as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        ShadowLog.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Messages logged under the tag since the last ShadowLog.clear(), oldest first; an empty list
     * when none were logged.
     */
    static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private RelativeLayout gameContainer() {
        return activity.findViewById(R.id.gameContainer);
    }

    @Test
    public void startShowsTheGameUnderTheSplash() {
        int flags = activity.getWindow().getAttributes().flags;
        // A bit test on the window flags: true only when FLAG_FULLSCREEN is among them.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertTrue(AgameSdkMgr.inst.isLaunched);
        // One child, the engine's view, added at start-up.
        assertEquals(1, gameContainer().getChildCount());
        // The gameUrl option carries the platform, the package name and the device id GetDeviceId
        // found, which must not be empty.
        assertTrue(log("GameEngine").contains("option gameUrl=http://127.0.0.1:8090/index.js"
                + "?conchPlatform=AndroidApp&packname=com.titan.darma&deviceid=" + GetDeviceId.deviceId));
        assertFalse(GetDeviceId.deviceId.isEmpty());
    }

    @Test
    public void theGameClosesTheSplash() {
        JSBridge.hideSplash();
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void lifecycleReachesGameEngineAndSdk() {
        controller.pause();
        // Advances the main looper's clock by 300 ms, so work posted with a delay of up to that
        // long runs before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(log("ConchJNI").contains("if(window.ThirdMgr){ThirdMgr.onBlurCalled();}"));
        assertTrue(log("ConchJNI").contains("if(window.ThirdMgr) {ThirdMgr.onFocusCalled();}"));
        assertTrue(log("GameEngine").contains("onPause"));
        assertTrue(log("GameEngine").contains("onResume"));
        assertTrue(log("LayaAudioMusic").contains("stopBackgroundMusic"));
        String sdk = log("YYReleaseSDK").toString();
        assertTrue(sdk, sdk.contains("onSdkPause") && sdk.contains("onSdkResume"));
    }

    @Test
    public void backKeyStartsTheSdkExit() {
        // Back returns false, yet once the looper drains the exit box is showing.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog exitBox = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exitBox.isShowing());
    }

    @Test
    public void checkApkUpdateStartsTheEngineOrAsksForNetwork() {
        activity.checkApkUpdate(activity);
        // With a network present, the check starts the engine again and adds a second view.
        assertEquals(2, gameContainer().getChildCount());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be put back after the no-network case.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.checkApkUpdate(activity);
        AlertDialog networkDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(networkDialog.isShowing());
        // Confirming the no-network dialog opens wireless settings for a result.
        networkDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // When that result comes back with a network present, the engine starts once more, so the
        // container holds three views.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(3, gameContainer().getChildCount());
    }

    @Test
    public void reloadGameStartsTheAppAgain() {
        // Finishes this activity and starts a new MainActivity.
        JSBridge.reloadGame();
        assertTrue(activity.isFinishing());
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
    }
}
