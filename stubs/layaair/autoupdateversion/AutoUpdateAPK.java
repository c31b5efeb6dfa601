// Stand-in for the LayaAir engine's APK updater (another maker's engine): answers as an engine with no
// update would, 1 to go on.
package layaair.autoupdateversion;

import android.content.Context;
import android.webkit.ValueCallback;

public class AutoUpdateAPK {
    public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
        callback.onReceiveValue(1);
    }
}
