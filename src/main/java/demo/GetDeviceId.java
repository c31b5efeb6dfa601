package demo;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device id that MainActivity.initEngine puts in the game's address: ANDROID_ID, or where that is empty an
 * id kept in the app's preferences.
 */
public class GetDeviceId {
    public static String deviceId = "";

    /**
     * Call once before reading deviceId, which is the empty string until then. TextUtils.isEmpty
     * covers a null ANDROID_ID as well as an empty one.
     */
    public static void initDeviceId(Context context) {
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(deviceId)) {
            SharedPreferences preferences = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
            deviceId = preferences.getString("deviceid", "");
            // A stored id is reused, so the fallback stays the same across launches. A new UUID is
            // written only on first use.
            if (deviceId.isEmpty()) {
                deviceId = UUID.randomUUID().toString();
                preferences.edit().putString("deviceid", deviceId).apply();
            }
        }
    }
}
