package demo;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * The runtime proxy that MainActivity hands to the game engine.
 */
public class RuntimeProxy implements IPluginRuntimeProxy {
    /**
     * The activity that created the proxy, held for the proxy's whole lifetime.
     */
    private final Activity mActivity;

    public RuntimeProxy(Activity activity) {
        mActivity = activity;
    }
}
