/*
 * Debug-level wrappers around Log. The one-argument form logs under the fixed tag "MLog".
 */
package fly.fish.tools;

import android.util.Log;

/** The SDK's log. */
public class MLog {
    private static final String TAG = "MLog";

    public static void a(String msg) {
        Log.d(TAG, msg);
    }

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
