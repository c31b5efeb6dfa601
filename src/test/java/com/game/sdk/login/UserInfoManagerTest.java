/*
 * Robolectric tests that drive UserInfoManager against a MockWebServer. The app's meta-data points
 * both base URLs at the server, and RxJava's io scheduler is replaced with trampoline so requests
 * run inline. Each step goes through run, which sets the answer for one path, clears what earlier
 * steps recorded, makes the call and drains the main looper. Assertions then read the recorded
 * requests, EventBus events, action callbacks, toasts and the "game_sdk" preferences. The manager
 * and PreferenceManager are shared singletons, so stored logins and flags carry from one step to
 * the next within a test.
 */
package com.game.sdk.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.game.sdk.api.bean.*;
import com.game.sdk.api.event.*;
import com.game.sdk.dialog.Constants;
import com.game.sdk.utils.MaiySDKManager;
import com.game.sdk.utils.PreferenceManager;
import com.google.gson.Gson;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class UserInfoManagerTest {
    /**
     * Its dispatcher records each request and answers from the answers map by exact path, or with
     * a 404 for a path that was never set.
     */
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new HashMap<>();
    /**
     * A CopyOnWriteArrayList, because the dispatcher adds requests from the server's own thread
     * while the test reads them.
     */
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private final List<Object> events = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    /**
     * Singletons fetched once. tearDown resets only the callback, not what the singletons have
     * stored.
     */
    private final UserInfoManager manager = UserInfoManager.getInstance();
    private final PreferenceManager prefs = PreferenceManager.getInstance();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Toasts are shown on this application, so it must be set before any request.
        MaiySDKManager.getInstance().mApplication = app;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String body = answers.get(request.getPath());
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        // Both base URLs are pointed at the mock server's root before any request is built.
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        String url = server.url("/").toString();
        meta.putString("com.game.sdk.base_url", url);
        meta.putString("com.game.sdk.random_url", url);
        // Trampoline runs io work on the calling thread, so each request finishes inside
        // request.run and only main-thread posts are left for the looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        EventBus.getDefault().register(this);
        // Reset because suspensionIsShownOnlyOnce sets this static to true, and getSuspension
        // sends no request while it is true.
        Constants.isClickActivity = false;
        manager.setActionCallBlack(new UserInfoManager.ActionCallBlack() {
            // Records "m <xh_username> <is_default>" and "x <xh_username>" so a test can compare
            // the whole call sequence as one string, such as "[m alt 1]".
            public void mobilesucesss(LoginXhBean b) { calls.add("m " + b.getXh_username() + " " + b.getIs_default()); }
            public void mobileFail(String msg) { }
            public void xhLoginSucess(LoginXhBean b) { calls.add("x " + b.getXh_username()); }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the callback and unregistering keep this instance from receiving anything in
        // later tests. RxJavaPlugins.reset restores the real io scheduler.
        manager.setActionCallBlack(null);
        EventBus.getDefault().unregister(this);
        RxJavaPlugins.reset();
        server.shutdown();
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    // Answers path with json (' for ", null for a 404), runs the request and the main looper.
    private void run(String path, String json, Runnable request) {
        // Single quotes keep the JSON literals readable. An answer stays set for its path in later
        // run calls until it is replaced.
        answers.put("/" + path, json == null ? null : json.replace('\'', '"'));
        requests.clear();
        events.clear();
        calls.clear();
        // Clearing between steps means each assertion sees only what this request produced, so
        // events.isEmpty() proves the answer posted nothing.
        ShadowToast.reset();
        request.run();
        // Drains the toasts, events and callbacks that were posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String code(String code) {
        // A failure answer: msg "bad" is the toast text the tests expect, and "cap" is the
        // captchaUrl expected in captcha events.
        return "{'code':'" + code + "','msg':'bad','captchaUrl':'cap'}";
    }

    private static String ok(String data) {
        return "{'code':'0','data':" + data + "}";
    }

    private String sent(int i) {
        RecordedRequest q = requests.get(i);
        // Gives method, path and body. A GET ends in a space because its body is empty, as in "GET
        // /random/name ".
        return q.getMethod() + " " + q.getPath() + " " + q.getBody().readUtf8();
    }

    private Object posted(Class<?> cls) {
        // Returns the first event of the class in posting order, or null if none was posted.
        return events.stream().filter(cls::isInstance).findFirst().orElse(null);
    }

    private static Activity activity() {
        // setup runs create, start and resume, so the manager can show dialogs on this activity.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private SharedPreferences sp() {
        return app.getSharedPreferences("game_sdk", 0);
    }

    private String login() {
        // The four stored login fields joined by spaces, for example "tk u1 1 pw".
        return prefs.getAccessToken() + " " + prefs.getUserName() + " " + prefs.getAuthentication() + " "
                + prefs.getAccountPass();
    }

    private void assertCaptcha(int type) {
        // Compares the whole event at once. The type tells which request asked for the captcha: 0
        // sms login, 1 mobile login, 2 account login, 3 register, 4 find password.
        String event = new Gson().toJson(posted(GameVerifyEvent.class));
        assertEquals("{\"captchaUrl\":\"cap\",\"type\":" + type + "}", event);
    }

    private void assertError(String toast) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // A null toast means no toast was shown. Every caller also expects an AccountErrorEvent.
        assertNotNull(posted(AccountErrorEvent.class));
    }

    @Test
    public void smsCodeByTypeAndCode() {
        LoginBean bean = new LoginBean();
        bean.setMobile("138");
        bean.setType("login");
        Constants.captchaticket = "t";
        // Code "-5" asks for a captcha. Type "login" gives captcha type 0, and "find_password"
        // gives 4 below.
        run("sms/code", code("-5"), () -> manager.getSmsCode(bean));
        assertEquals("POST /sms/code {\"mobile\":\"138\",\"type\":\"login\"}", sent(0));
        assertCaptcha(0);
        bean.setType("find_password");
        run("sms/code", code("-5"), () -> manager.getSmsCode(bean));
        assertCaptcha(4);
        run("sms/code", code("0"), () -> manager.getSmsCode(bean));
        // A successful send clears the captcha ticket that was set before the call.
        assertEquals("", Constants.captchaticket);
    }

    @Test
    public void randomNameIsStoredAndAnnouncedForType1() {
        // Type 1 stores the name and posts a RandomNameEvent. Type 0 only stores it, so no event
        // is seen.
        run("random/name", ok("{'username':'r1'}"), () -> manager.getRamdomName(1));
        assertEquals("r1", sp().getString("user_rand_name", null));
        assertNotNull(posted(RandomNameEvent.class));
        run("random/name", ok("{'username':'r2'}"), () -> manager.getRamdomName(0));
        assertEquals("r2", sp().getString("user_rand_name", null));
        assertTrue(events.isEmpty());
    }

    @Test
    public void sdkAppInfoStoresTheAppSettings() {
        // Nested fields are flattened into preferences, and isChangeSpeedv "1" becomes the boolean
        // true.
        run("sdk/info", ok("{'appinfo':{'name':'n'},'loginConfig':{'app_login':'0'},'isChangeSpeedv':'1',"
                + "'agreementList':{'login':{'url':'lu'},'privacy':{'url':'pu'}}}"), () -> manager.getSdkAppInfo());
        Map<String, ?> all = sp().getAll();
        assertEquals("n 0 lu pu true", all.get("game_app_name") + " " + all.get("app_login") + " "
                + all.get("agreement_url") + " " + all.get("privacy_url") + " " + all.get("is_change_speedv"));
    }

    @Test
    public void loginMobileByServerCode() {
        LoginMobileBean bean = new LoginMobileBean();
        bean.setMobile("138");
        bean.setCode("1234");
        run("login/mobile", code("-5"), () -> manager.loginMobile(bean));
        assertEquals("POST /login/mobile {\"mobile\":\"138\",\"code\":\"1234\"}", sent(0));
        assertCaptcha(1);
        // On success the callback gets altUsername and is_authentication. The token, username,
        // authentication flag and password are stored.
        run("login/mobile", ok("{'token':'tk','username':'u1','is_authentication':'1','password':'pw',"
                + "'altUsername':'alt','autoLogin':true}"), () -> manager.loginMobile(bean));
        assertEquals("[m alt 1]", calls.toString());
        assertEquals("tk u1 1 pw", login());
        // -10 shows the server's msg as a toast and posts an AccountErrorEvent. -1 only clears the
        // captcha ticket and posts nothing.
        run("login/mobile", code("-10"), () -> manager.loginMobile(bean));
        assertError("bad");
        Constants.captchaticket = "t";
        run("login/mobile", code("-1"), () -> manager.loginMobile(bean));
        assertEquals("", Constants.captchaticket);
        assertTrue(events.isEmpty() && calls.isEmpty());
    }

    @Test
    public void accountLoginByCodeAndPath() {
        LoginAccountBean bean = new LoginAccountBean();
        bean.setUsername("u1");
        bean.setPassword("pw");
        Activity activity = activity();
        // With 1 as the second argument, a success reports the alt account to the callback.
        run("login/account", ok("{'token':'tk','username':'u1','is_authentication':'0','altUsername':'alt'}"),
                () -> manager.getAccountLogin(bean, 1, activity));
        assertEquals("POST /login/account {\"username\":\"u1\",\"password\":\"pw\"}", sent(0));
        assertEquals("[m alt 0]", calls.toString());
        assertEquals("tk u1 0 pw", login());
        run("login/account", code("-1"), () -> manager.getAccountLogin(bean, 1, activity));
        assertTrue(events.isEmpty());
        run("login/account", code("-5"), () -> manager.getAccountLogin(bean, 1, activity));
        assertCaptcha(2);
        run("login/account", code("-10"), () -> manager.getAccountLogin(bean, 1, activity));
        assertError("bad");
        // With 0, the manager instead logs straight into the alt account as the default, posting a
        // form body to login/xh, and turns on automatic alt login.
        run("login/account", ok("{'token':'tk','username':'u1','is_authentication':'0','altUsername':'alt'}"),
                () -> manager.getAccountLogin(bean, 0, activity));
        assertEquals("POST /login/xh xh_username=alt&is_default=1", sent(1));
        assertTrue(prefs.getXhAuto());
        // With 0, even -1 posts an AccountErrorEvent, unlike with 1.
        run("login/account", code("-1"), () -> manager.getAccountLogin(bean, 0, activity));
        assertNotNull(posted(AccountErrorEvent.class));
        // A null answer gives a 404, and its status text becomes the toast.
        run("login/account", null, () -> manager.getAccountLogin(bean, 0, activity));
        assertError("HTTP 404 Client Error");
    }

    @Test
    public void registerLogsInAndAsksARandomName() {
        LoginAccountBean bean = new LoginAccountBean();
        bean.setUsername("u2");
        bean.setPassword("pw");
        // A successful register stores authentication "0" and the entered password, then requests
        // a random name. The callback gets null for the alt name and the default flag.
        run("register", ok("{'token':'tk','username':'u2'}"), () -> manager.getRegister(bean));
        assertEquals("POST /register {\"username\":\"u2\",\"password\":\"pw\"}", sent(0));
        assertEquals("GET /random/name ", sent(1));
        assertEquals("[m null null]", calls.toString());
        assertEquals("tk u2 0 pw", login());
        run("register", code("-5"), () -> manager.getRegister(bean));
        assertCaptcha(3);
        run("register", code("-10"), () -> manager.getRegister(bean));
        assertError("bad");
    }

    @Test
    public void updatePasswordStoresTheNewPassword() {
        UpdatePasswordBean bean = new UpdatePasswordBean();
        bean.setPassword("new");
        // Code "0" with no data is enough, and the new password is taken from the bean.
        run("password/update", code("0"), () -> manager.updatePassword(bean));
        assertEquals("POST /password/update {\"password\":\"new\"}", sent(0));
        assertEquals("new", prefs.getAccountPass());
        assertNotNull(posted(UpdatePasswordEvent.class));
        run("password/update", code("-10"), () -> manager.updatePassword(bean));
        assertEquals("bad", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requestsThatOnlySendTheirBean() {
        AddXhBean xh = new AddXhBean();
        xh.setXh_name("x2");
        // Only the bean is posted, and success shows no toast.
        run("xh/add", code("0"), () -> manager.addXiaoHao(xh));
        assertEquals("POST /xh/add {\"xh_name\":\"x2\"}", sent(0));
        assertNull(ShadowToast.getTextOfLatestToast());
        run("xh/add", null, () -> manager.addXiaoHao(xh));
        assertEquals("HTTP 404 Client Error", ShadowToast.getTextOfLatestToast());
        AuthMemberBean auth = new AuthMemberBean();
        auth.setReal_name("n");
        auth.setId_card("110");
        run("authentication", code("0"), () -> manager.authMember(auth));
        assertEquals("POST /authentication {\"real_name\":\"n\",\"id_card\":\"110\"}", sent(0));
        GameUploadRoleBean role = new GameUploadRoleBean();
        role.setRole_id("r");
        role.setServer_id("s");
        run("role", code("0"), () -> manager.setRoleMsg(role));
        assertEquals("POST /role {\"role_id\":\"r\",\"server_id\":\"s\"}", sent(0));
    }

    @Test
    public void isBindPhonePostsTheBinding() {
        GameUserBean bean = new GameUserBean();
        bean.setUsername("u1");
        // The answer's data is posted unchanged as a BindPhoneEvent.
        run("mobile/bind", ok("{'is_bind':'1','mobile':'138'}"), () -> manager.isBindPhone(bean));
        assertEquals("POST /mobile/bind {\"username\":\"u1\"}", sent(0));
        assertEquals("{\"is_bind\":\"1\",\"mobile\":\"138\"}", new Gson().toJson(posted(BindPhoneEvent.class)));
        run("mobile/bind", code("-10"), () -> manager.isBindPhone(bean));
        assertEquals("bad", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void suspensionIsShownOnlyOnce() {
        // An answer with an empty url posts nothing and leaves isClickActivity false. Once
        // isClickActivity is true, no request is sent at all.
        run("suspension", ok("{'msg':'m','url':''}"), () -> manager.getSuspension());
        assertEquals("GET /suspension ", sent(0));
        assertTrue(events.isEmpty());
        assertFalse(Constants.isClickActivity);
        Constants.isClickActivity = true;
        run("suspension", ok("{'msg':'m','url':'u'}"), () -> manager.getSuspension());
        assertTrue(requests.isEmpty());
    }

    @Test
    public void activityStatusAndSpeedChangeAreStored() {
        // is_show "1" stores false and "0" stores true. Each read uses the opposite default, so a
        // missing key fails the check.
        run("activity/status", ok("{'is_show':'1'}"), () -> manager.getActivityStatus());
        assertFalse(sp().getBoolean("activity_status", true));
        assertNotNull(posted(GameActivityEvent.class));
        run("activity/status", ok("{'is_show':'0'}"), () -> manager.getActivityStatus());
        assertTrue(sp().getBoolean("activity_status", false));
        run("speed/change", ok("{'is_change':'1'}"), () -> manager.getGameIsChange());
        assertTrue(sp().getBoolean("is_change_speedv", false));
    }

    @Test
    public void xhLoginSwitchedAccountAndFailures() {
        LoginXhBean bean = new LoginXhBean();
        bean.setXh_username("a");
        bean.setIs_default("0");
        // The switched alt name from preferences replaces the bean's name in the request.
        prefs.setSwitchXh("sw");
        run("login/xh", code("-10"), () -> manager.getXhLogin(bean, app));
        assertEquals("POST /login/xh xh_username=sw&is_default=0", sent(0));
        // After -10, auto login is off and both the stored alt name and the switched name are
        // empty. No toast is shown.
        assertEquals("false  ", prefs.getXhAuto() + " " + prefs.getXHUserName() + " " + prefs.getSwitchXh());
        assertError(null);
        run("login/xh", code("-1"), () -> manager.getXhLogin(bean, app));
        assertError("bad");
    }

    @Test
    public void updateGameMinus10AndStatus0() {
        Activity activity = activity();
        // -10 posts a GameUpdateEvent, and status 0 shows no dialog.
        run("update", code("-10"), () -> manager.updateGame(activity));
        assertNotNull(posted(GameUpdateEvent.class));
        run("update", ok("{'status':0}"), () -> manager.updateGame(activity));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void gameBoxInfoWithoutAltAccountAsksForOne() {
        AppLoginBean bean = new AppLoginBean();
        bean.setUsername("u1");
        Activity activity = activity();
        // The number 1 in is_authentication is stored as "1". Without an altUsername a dialog is
        // shown and auto alt login stays off.
        run("login/app", ok("{'token':'tk','username':'u1','is_authentication':1,'password':'pw'}"),
                () -> manager.getGameBoxInfo(activity, bean));
        assertEquals("POST /login/app {\"username\":\"u1\"}", sent(0));
        assertEquals("tk u1 1 pw", login());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(prefs.getXhAuto());
    }

    @Test
    public void gameXhLoginByCode() {
        LoginXhBean bean = new LoginXhBean();
        bean.setXh_username("a");
        bean.setIs_default("1");
        prefs.setUserName("u1");
        run("login/xh", code("-10"), () -> manager.getGameXhLogin(bean, app));
        assertEquals("POST /login/xh xh_username=a&is_default=1", sent(0));
        assertError(null);
        // Success marks the game as logged in and posts both events. The callback gets the stored
        // user name u1, not the bean's "a".
        run("login/xh", ok("{'sign':'s','logintime':'1'}"), () -> manager.getGameXhLogin(bean, app));
        assertTrue(prefs.getGameLoginStatus());
        assertNotNull(posted(LoginXhEvent.class));
        assertNotNull(posted(GameSDKEvent.class));
        assertEquals("[x u1]", calls.toString());
    }

    @Test
    public void stopDropsAnswersStillUnderwayButNotLaterRequests() {
        // A fresh instance, so stopping it leaves the shared manager untouched.
        UserInfoManager stopped = new UserInfoManager();
        // Stopping within the same step discards the answer still underway: nothing is stored and
        // nothing is posted.
        run("activity/status", ok("{'is_show':'0'}"), () -> {
            stopped.getActivityStatus();
            stopped.stop();
        });
        assertTrue(events.isEmpty());
        assertFalse(sp().contains("activity_status"));
        // Later calls on the stopped instance still complete and store their result.
        run("activity/status", ok("{'is_show':'0'}"), () -> stopped.getActivityStatus());
        assertTrue(sp().getBoolean("activity_status", false));
    }
}
