package demo;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * Display cutout (notch) checks and the immersive full screen.
 */
public class LiuhaiMgr {
    public static boolean hasNotchScreen(Activity activity, Context context) {
        // Gives false while the view is not yet attached, because the insets are null then, so
        // call it after layout.
        return getDisplayCutout(activity) != null;
    }

    /**
     * The window's DisplayCutout on API 28 and later; null before that, or while the insets are not there yet.
     */
    public static DisplayCutout getDisplayCutout(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                return insets.getDisplayCutout();
            }
        }
        return null;
    }

    public static void hideBottomUIMenu(Activity activity, Context context) {
        // With IMMERSIVE_STICKY an edge swipe shows the bars briefly without clearing these flags.
        // The LAYOUT_* flags keep the content from moving when the bars appear.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
