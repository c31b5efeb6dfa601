package fly.fish.asdk;

import android.app.Application;
import android.content.Context;

import fly.fish.othersdk.YiYuanSDK;

/**
 * The SDK's Application: keeps the app context for the SDK classes and starts the channel SDK.
 */
public class MyApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the channel SDK starts, because OutFace.init reads it. It stays null until
        // onCreate runs.
        context = this;
        YiYuanSDK.applicationOnCreate(this);
    }
}
