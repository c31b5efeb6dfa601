// Stand-in for the LayaAir engine's script bridge (another maker's engine): logs each script the app runs in
// the game under the tag "ConchJNI".
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static final String TAG = "ConchJNI";

    public static void RunJS(String script) {
        Log.i(TAG, script);
    }
}
