/*
 * Routes each start command by its "flag" extra to the game's callback kept in OutFace. Login and
 * pay results pass straight through, and a second payment confirmation is reported as status "0"
 * with chargetype "pay". A game login is first checked against the account server on a worker
 * thread, and the result is posted back to the main looper. Every answer therefore reaches
 * OutFace.callback on the main thread. An unknown flag matches no branch and nothing is answered.
 */
package fly.fish.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import fly.fish.tools.MLog;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the channel's results (the "flag" extra) to the game's FlyFishSDK on the main thread.
 * "gamelogin" first asks the account server: GET server&username=..&sessionid=.. (URL-encoded),
 * answer {"code":"0","accountid":"..","sessionid":".."}; any other code or an error fails the login.
 */
public class MyRemoteService extends Service {
    /**
     * Lets the network thread in checkLogin hand its result back to the main thread, where
     * onStartCommand also runs.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        // Null, so clients cannot bind; work arrives only through start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent.getExtras();
        String flag = extras.getString("flag");
        if ("gamelogin".equals(flag)) {
            checkLogin(extras.getString("server"), extras.getString("username"), extras.getString("sessionid"),
                    extras.getString("callBackData"));
        } else if ("login".equals(flag)) {
            loginback(extras.getString("sessionid"), extras.getString("accountid"), extras.getString("status"),
                    extras.getString("custominfo"));
        } else if ("sec_confirmation".equals(flag)) {
            // Builds the result from the extras OutFace.pay puts on its intent: desc becomes msg,
            // account the sum and merchantsOrder the order id, always with status "0".
            payback(extras.getString("desc"), "0", extras.getString("account"), "pay",
                    extras.getString("merchantsOrder"), extras.getString("callBackData"));
        } else if ("pay".equals(flag)) {
            payback(extras.getString("msg"), extras.getString("status"), extras.getString("sum"),
                    extras.getString("chargetype"), extras.getString("customorderid"), extras.getString("custominfo"));
        }
        // If the process dies, the system does not restart the service to deliver this command
        // again.
        return START_NOT_STICKY;
    }

    private void checkLogin(final String server, final String username, final String sessionid,
            final String callBackData) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // These defaults describe a failed login, with status "1" and ids "0". They are
                // kept unless the server answers with code "0".
                String sid = "0";
                String accountid = "0";
                String status = "1";
                try {
                    // Parameters are joined with '&', so server must already carry a query string.
                    // Only username and sessionid are URL-encoded, and a null one makes URLEncoder
                    // throw a NullPointerException that the catch below does not cover.
                    String url = server + "&username=" + URLEncoder.encode(username, "UTF-8")
                            + "&sessionid=" + URLEncoder.encode(sessionid, "UTF-8");
                    // Try-with-resources closes the response and its body. A new OkHttpClient is
                    // built for each check.
                    try (Response response = new OkHttpClient().newCall(
                            new Request.Builder().url(url).build()).execute()) {
                        JSONObject answer = new JSONObject(response.body().string());
                        if ("0".equals(answer.optString("code"))) {
                            // If the code is "0" but a field is missing, getString throws and
                            // status stays "1", even though sid may already hold the server's
                            // session id.
                            sid = answer.getString("sessionid");
                            accountid = answer.getString("accountid");
                            status = "0";
                        }
                    }
                } catch (IOException | JSONException e) {
                    // Network errors and malformed JSON are only logged, and the failure values
                    // are still sent back.
                    MLog.a("MyRemoteService", "login check failed: " + e);
                }
                // The results are copied into an array because the locals are reassigned and so
                // cannot be captured by the inner Runnable.
                final String[] result = {sid, accountid, status};
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // callBackData is returned as custominfo, so the game gets back the value
                        // it passed to OutFace.login.
                        loginback(result[0], result[1], result[2], callBackData);
                    }
                });
            }
        }).start();
    }

    private void loginback(String sessionid, String accountid, String status, String custominfo) {
        try {
            // OutFace.callback must already be registered through OutFace.callBack. A
            // RemoteException is only logged.
            OutFace.callback.loginback(sessionid, accountid, status, custominfo);
        } catch (RemoteException e) {
            MLog.a("MyRemoteService", "loginback failed: " + e);
        }
    }

    private void payback(String msg, String status, String sum, String chargetype, String customorderid,
            String custominfo) {
        try {
            OutFace.callback.payback(msg, status, sum, chargetype, customorderid, custominfo);
        } catch (RemoteException e) {
            MLog.a("MyRemoteService", "payback failed: " + e);
        }
    }
}
