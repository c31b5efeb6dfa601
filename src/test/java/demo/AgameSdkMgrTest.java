/*
 * Robolectric tests drive AgameSdkMgr's login, logout, pay, role report and exit calls, with the
 * stubbed channel SDK behind them. Each test installs a new AgameSdkMgr as the static inst,
 * launches MainActivity, then checks what comes out. It reads scripts run through ConchJNI and
 * calls on YYReleaseSDK back from the log with MainActivityTest.log, and also checks toasts and
 * dialogs. Answers that go through MyRemoteService need the test to start that service itself with
 * runService, because Robolectric only records the start requests.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.yaoyue.release.YYReleaseSDK;

import fly.fish.aidl.MyRemoteService;
import fly.fish.aidl.OutFace;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The SDK calls, from AgameSdkMgr as JSBridge calls it to what reaches the game. */
@RunWith(RobolectricTestRunner.class)
public class AgameSdkMgrTest {
    /**
     * The text GameInfo.toString gives for the arguments roleReportsReachTheChannel passes: role
     * r1, level 10, name Ann, zone and server both s1, vip 2, balance 50, guild Guild.
     */
    private static final String ROLE = "GameInfo{roleId=r1, roleLevel=10, roleName=Ann, zoneId=s1, serverId=s1,"
            + " zoneName=S1, vipLevel=2, rolePower=7465, balance=50, partyName=Guild}";
    private final Application app = RuntimeEnvironment.getApplication();
    private final AgameSdkMgr mgr = new AgameSdkMgr();

    @Before
    public void start() {
        ShadowLog.clear();
        // Set before the activity is built, so anything its start-up does through AgameSdkMgr.inst
        // reaches this test's mgr.
        AgameSdkMgr.inst = mgr; // a fresh SDK state for each test
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Starts MyRemoteService with the last Intent the SDK started it with.
    private Intent runService() {
        // Drains every queued start request and keeps the last, so earlier requests are not left
        // behind for a later runService call.
        Intent intent = null;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            intent = next;
        }
        // startCommand(0, 1) delivers the Intent with no flags and start id 1.
        Robolectric.buildService(MyRemoteService.class, intent).create().startCommand(0, 1);
        return intent;
    }

    private static void awaitJs(String js) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart (about 5 seconds), idling the main looper each round
        // so posted work can run the script; on failure, the assert message is the whole ConchJNI
        // log.
        for (int i = 0; i < 500 && !MainActivityTest.log("ConchJNI").contains(js); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(MainActivityTest.log("ConchJNI").toString(), MainActivityTest.log("ConchJNI").contains(js));
    }

    private static String login(String accountid, String sessionid) {
        // For example, login("acc7", "s9") gives
        // ThirdMgr.onLoginGameBack('0','18','acc7','s9','testUname','YOUR_GAME_ID','YOUR_CP_ID').
        return "ThirdMgr.onLoginGameBack('0','18','" + accountid + "','" + sessionid
                + "','testUname','YOUR_GAME_ID','YOUR_CP_ID')";
    }

    @Test
    public void loginIsCheckedByTheAccountServer() throws Exception {
        MockWebServer server = new MockWebServer();
        // Two queued replies, taken in order by the two logins: code 0 with acc7 and s9, then code
        // 1.
        server.enqueue(new MockResponse().setBody("{\"code\":\"0\",\"accountid\":\"acc7\",\"sessionid\":\"s9\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":\"1\"}"));
        // The account server address ends in '?', so the check's query follows it directly.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("fly.fish.accountserver", server.url("/account?").toString());

        mgr.loginGame();
        Intent check = runService();
        // The username is the stub's pid 10001 and app id yy-app-1 joined by '|', which is encoded
        // as %7C; the session id is the random one the stub made, read back from the service
        // Intent.
        assertEquals("/account?gameparam=othersdkloginvalid&username=10001%7Cyy-app-1&sessionid="
                + check.getStringExtra("sessionid"), server.takeRequest().getPath());
        awaitJs(login("acc7", "s9"));

        mgr.loginGame();
        runService();
        // A reply with a code other than 0 reaches the game as -1 for both ids and shows the
        // failure toast.
        awaitJs(login("-1", "-1"));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        server.shutdown();
    }

    @Test
    public void logOutReachesTheGame() throws Exception {
        mgr.loginGame();
        // runService then runs the service once, with the last Intent the two calls asked for.
        mgr.logOut();
        idle();
        runService();
        awaitJs("ThirdMgr.onLogOutBack()");
    }

    @Test
    public void payAsksTheChannelAndAnswersTheGame() {
        final List<String> calls = new ArrayList<>();
        // The manager's own callback; the proxy below records each call as its name plus arguments
        // and then forwards it, so the game still gets every answer.
        final OutFace.FlyFishSDK game = mgr.callback;
        OutFace.getInstance(app).callBack((OutFace.FlyFishSDK) Proxy.newProxyInstance(
                OutFace.FlyFishSDK.class.getClassLoader(), new Class<?>[] {OutFace.FlyFishSDK.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.toString(args));
                    return method.invoke(game, args);
                }), "key");

        // Trace of the calls list: this first pay only brings initback[0]; "six" fails to parse;
        // the next pay answers unpaid, status 1, once the service runs; the pay with the flag set
        // answers paid, status 0.
        pay("6"); // before init: starts init only
        assertThrows(NumberFormatException.class, () -> pay("six"));
        pay("6");
        runService();
        // The paid answer in the calls list shows that doPay ran during this pay, so clearing the
        // flag before runService does not change it.
        YYReleaseSDK.getInstance().setPaid(true);
        pay("6");
        YYReleaseSDK.getInstance().setPaid(false);
        runService();

        List<String> pays = new ArrayList<>();
        for (String msg : MainActivityTest.log("YYReleaseSDK")) {
            if (msg.startsWith("doPay")) {
                pays.add(msg);
            }
        }
        assertEquals(2, pays.size());
        // Money 6 arrives as 600, cpOrderId and extInfo are both o1, productCount is 1, and
        // productId stays empty although p1 was passed.
        assertTrue(pays.get(0), pays.get(0).contains("GamePayInfo{money=600, cpOrderId=o1, extInfo=o1,"
                + " notifyUrl=http://n/, productId=, productName=gem, productCount=1, ratio=1, sign=sig}"));
        assertEquals("[initback[0], payback[gem, 1, 6, pay, o1, ext], payback[gem, 0, 6, pay, o1, ext]]",
                calls.toString());
    }

    private void pay(String money) {
        mgr.payGame(money, "1", "o1", "p1", "gem", "s1", "S1", "r1", "Ann", "t", "sig", "ext", "pl", "http://n/");
    }

    @Test
    public void roleReportsReachTheChannel() throws Exception {
        for (String type : new String[] {"1001", "1002", "1003"}) {
            // Types 1001, 1002 and 1003 map in that order to setGameInfo, createRole and
            // levelUpdate.
            mgr.reportGame(type, "s1", "S1", "r1", "Ann", "10", "99", "2", "Guild", "50", "c", "s");
        }
        idle();
        List<String> calls = new ArrayList<>();
        for (String msg : MainActivityTest.log("YYReleaseSDK")) {
            if (msg.contains(ROLE)) {
                // Keeps the call name before the first space, and adds '+' when the logged
                // arguments end with true, which for setGameInfo is its enterGame flag.
                calls.add(msg.substring(0, msg.indexOf(' ')) + (msg.endsWith("true]") ? "+" : ""));
            }
        }
        assertEquals("[setGameInfo+, createRole, levelUpdate]", calls.toString());
    }

    @Test
    public void exitShowsTheChannelsExitBox() {
        // The box comes from the stub's onSdkExit, so its title is the one the stub sets.
        mgr.exitGame();
        idle();
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(box.isShowing());
        assertEquals("退出游戏", shadowOf(box).getTitle());
    }
}
