/*
 * Android service that opens a WebSocket to the manifest setting com.game.sdk.heartbeat_url and,
 * through a main-thread Handler, sends the stored access token at once and then every 30 seconds.
 * onCreate builds the client and socket before posting the first heartbeat, because the Runnable
 * sends on that socket. onDestroy removes the pending heartbeat before closing, so no send follows
 * the close, and then stops the client's dispatcher threads.
 */
package com.game.sdk.net.web.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.game.sdk.api.GameSDKService;
import com.game.sdk.utils.PreferenceManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** Keeps the heartbeat socket open and sends the access token at an interval. */
public class WebSocketService extends Service {

    private static final long HEARTBEAT_INTERVAL = 30 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    private WebSocket webSocket;

    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            webSocket.send(PreferenceManager.getInstance().getAccessToken());
            // Reposting itself after each send keeps the cycle going until onDestroy removes it.
            handler.postDelayed(this, HEARTBEAT_INTERVAL);
        }
    };

    public static void startService(Context context) {
        context.startService(new Intent(context, WebSocketService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        client = new OkHttpClient();
        String url = GameSDKService.setting("com.game.sdk.heartbeat_url");
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
        });
        handler.post(heartbeat);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(heartbeat);
        // Code 1000 is the normal-closure status defined by the WebSocket standard.
        webSocket.close(1000, null);
        client.dispatcher().executorService().shutdown();
        super.onDestroy();
    }
}
