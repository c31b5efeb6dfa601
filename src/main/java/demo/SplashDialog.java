package demo;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.titan.darma.R;

/**
 * Full-screen splash shown over the game while it loads; the game closes it through JSBridge.hideSplash.
 */
public class SplashDialog extends Dialog {
    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        ImageView splash = new ImageView(context);
        // FIT_XY stretches the image over the whole screen and ignores its aspect ratio.
        splash.setScaleType(ImageView.ScaleType.FIT_XY);
        splash.setImageResource(R.drawable.splash);
        setContentView(splash);
        // Back does not close it, so only dismissSplash does.
        setCancelable(false);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        dismiss();
    }
}
