/*
 * Robolectric tests drive UserInfoManager against a MockWebServer. The server's dispatcher records
 * each request's path and body, then answers from a per-path map. Before each test, setUp points
 * the app's meta-data base and heartbeat URLs at that server, makes RxJava I/O work run on the
 * calling thread, and registers the test on EventBus to collect RemoveEvent and SuspensionEvent.
 * It then builds a plain Activity. Each test stores replies, calls the manager and drains the main
 * looper. It then checks the recorded requests, dialogs, toasts, the saved accounts file or the
 * started heartbeat service.
 */
package com.game.sdk.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.game.sdk.api.bean.*;
import com.game.sdk.api.event.*;
import com.game.sdk.dialog.Constants;
import com.game.sdk.login.UserInfoManager;
import com.game.sdk.net.web.service.WebSocketService;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.*;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;

@RunWith(RobolectricTestRunner.class)
public class MaiySDKManagerTest {
    /**
     * JUnit builds a new instance of the class for every test, so each test gets its own server;
     * tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Reply bodies keyed by request path, written with single quotes that the dispatcher turns
     * into double quotes, so "{'code':'0'}" is served as {"code":"0"}; a path with no entry gets
     * {"code":"1"}.
     */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Each request as its path, a space and its body, for example "/login/xh
     * xh_username=xh1&is_default=0"; copy-on-write because the server's threads add to it while
     * the test reads it.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Events caught by the two on methods, in the order they were posted; tests look at index 0.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Text frames the mock heartbeat socket receives; blocking, so the heartbeat check can wait
     * for the first one.
     */
    private final BlockingQueue<String> beats = new LinkedBlockingQueue<>();
    private final UserInfoManager manager = UserInfoManager.getInstance();
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Gives MaiySDKManager's singleton the Robolectric application before any manager call.
        MaiySDKManager.getInstance().mApplication = app;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                // Recorded before answering, so a request counts even when its reply is a
                // WebSocket upgrade.
                requests.add(r.getPath() + " " + r.getBody().readUtf8());
                if (r.getPath().equals("/heartbeat")) {
                    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                        @Override
                        public void onMessage(WebSocket socket, String text) {
                            beats.add(text);
                        }

                        @Override
                        public void onClosing(WebSocket socket, int code, String reason) {
                            // Answering the close with the same code completes the close handshake
                            // the other side started.
                            socket.close(code, null);
                        }
                    });
                }
                return new MockResponse().setBody(answers.getOrDefault(r.getPath(), "{'code':'1'}").replace('\'', '"'));
            }
        });
        // Writes into the package info Robolectric keeps for this app, so code that later reads
        // the application's meta-data finds the mock server's URLs.
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        meta.putString("com.game.sdk.base_url", server.url("/").toString());
        meta.putString("com.game.sdk.heartbeat_url", server.url("/heartbeat").toString());
        // Work scheduled on Schedulers.io() now runs at once on the calling thread, so a network
        // call finishes inside the manager call; what it posts to the main thread still waits for
        // idle(). RxJavaPlugins.reset in tearDown undoes this.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        EventBus.getDefault().register(this);
        // A static flag, so it is set back to false for each test instead of keeping what an
        // earlier test left.
        Constants.isClickActivity = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        RxJavaPlugins.reset();
        server.shutdown();
    }

    @Subscribe
    public void on(RemoveEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(SuspensionEvent e) {
        events.add(e);
    }

    /**
     * Runs every task queued on the main looper, which Robolectric does only when asked; replies,
     * dialogs and toasts posted there appear only after this.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void accountLoginAsksAltAccountWhoseLoginIsSavedAndStartsHeartbeat() throws Exception {
        // Before any login, this call starts no service; the same call after the logins below
        // does.
        manager.startHeartbeat(app);
        assertNull(shadowOf(app).getNextStartedService());
        answers.put("/login/account", "{'code':'0','data':{'token':'tk','username':'u1','is_authentication':'1'}}");
        answers.put("/login/xh", "{'code':'0','data':{'sign':'s1','logintime':'9'}}");
        LoginAccountBean bean = new LoginAccountBean();
        bean.setUsername("u1");
        // The account reply is code 0, so the test expects a RemoveEvent first and then a dialog
        // asking for the alt account name.
        manager.getAccountLogin(bean, 0, activity);
        idle();
        assertTrue(events.get(0) instanceof RemoveEvent);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("xh1");
        // Confirming sends the typed name with is_default=0 to /login/xh.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(requests.contains("/login/xh xh_username=xh1&is_default=0"));
        // one entry a username, the newest first
        LoginXhBean xh = new LoginXhBean();
        for (String[] login : new String[][]{{"u2", "xh2"}, {"u1", "xh3"}}) {
            PreferenceManager.getInstance().setUserName(login[0]);
            xh.setXh_username(login[1]);
            manager.getXhLogin(xh, activity);
            idle();
        }
        JSONArray saved = new JSONArray(new String(Files.readAllBytes(
                new File(app.getFilesDir(), "game_accounts.json").toPath()), "UTF-8"));
        // Trace of the loop: u2 with xh2, then u1 with xh3, leaves two entries, u1 (xh3) first and
        // u2 (xh2) second.
        assertEquals(2, saved.length());
        assertEquals("xh3", saved.getJSONObject(0).getString("xh_name"));
        assertEquals("u2", saved.getJSONObject(1).getString("username"));
        assertTrue(PreferenceManager.getInstance().getGameLoginStatus());

        manager.startHeartbeat(app);
        // Now that a login has succeeded, this call starts WebSocketService; Robolectric only
        // records the Intent, so the test creates the service by hand.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WebSocketService.class.getName(), started.getComponent().getClassName());
        ServiceController<WebSocketService> service = Robolectric.buildService(WebSocketService.class, started).create();
        idle();
        // The first frame on the heartbeat socket is the token tk from the account login reply;
        // the wait is capped at 10 seconds.
        assertEquals("tk", beats.poll(10, TimeUnit.SECONDS));
        service.destroy();
    }

    @Test
    public void gameBoxAutoLoginShowsLoadingUntilAnsweredAndCaptchaPage() {
        answers.put("/login/app", "{'code':'0','data':{'username':'u1','altUsername':'xh1','autoLogin':true}}");
        answers.put("/login/xh", "{'code':'0','data':{'sign':'s1'}}");
        manager.getGameBoxInfo(activity, new AppLoginBean());
        idle();
        assertTrue(requests.contains("/login/xh xh_username=xh1&is_default=1"));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        assertFalse(loading.isShowing());

        // Code -5 carries a captchaUrl; the latest dialog then holds a WebView, the first child of
        // its content view, that has loaded that address.
        answers.put("/login/app", "{'code':'-5','captchaUrl':'http://c/captcha'}");
        manager.getGameBoxInfo(activity, new AppLoginBean());
        idle();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("http://c/captcha", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void updateWithStatus1OpensItsAddress() {
        // Update status 1 gives a dialog with the content as its message; confirming starts an
        // ACTION_VIEW Intent for the url.
        answers.put("/update", "{'code':'0','data':{'status':1,'content':'v2','url':'http://u/app.apk'}}");
        manager.updateGame(activity);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("v2", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://u/app.apk", view.getDataString());
    }

    @Test
    public void suspensionMessageIsShown() {
        // A code 0 reply shows its msg as a toast and posts a SuspensionEvent.
        answers.put("/suspension", "{'code':'0','data':{'msg':'hi','url':'http://s'}}");
        manager.getSuspension();
        idle();
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        assertTrue(events.get(0) instanceof SuspensionEvent);
    }
}
