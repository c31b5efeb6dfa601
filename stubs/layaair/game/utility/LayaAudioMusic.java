// Stand-in for the LayaAir engine's music player (another maker's engine): plays nothing.
package layaair.game.utility;

import android.util.Log;

public class LayaAudioMusic {
    public static void stopBackgroundMusic() {
        Log.i("LayaAudioMusic", "stopBackgroundMusic");
    }
}
