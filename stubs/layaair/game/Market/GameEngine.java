// Stand-in for the LayaAir engine and renderer (another maker's engine): keeps the options set on it, gives a
// plain View after game_plugin_init and logs each call under the tag "GameEngine".
package layaair.game.Market;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
    private static final String TAG = "GameEngine";
    private final Context mContext;
    private final Map<String, String> mOptions = new HashMap<>();
    private IPluginRuntimeProxy mProxy;
    private View mView;

    public GameEngine(Context context) {
        mContext = context;
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        mProxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        mOptions.put(key, value);
        Log.i(TAG, "option " + key + "=" + value);
    }

    @Override
    public void game_plugin_init(int threadMode) {
        mView = new View(mContext);
        Log.i(TAG, "init " + mOptions.get("gameUrl"));
    }

    @Override
    public View game_plugin_get_view() {
        return mView;
    }

    @Override
    public void game_plugin_onResume() {
        Log.i(TAG, "onResume");
    }

    @Override
    public void game_plugin_onPause() {
        Log.i(TAG, "onPause");
    }

    @Override
    public void game_plugin_onStop() {
        Log.i(TAG, "onStop");
    }

    @Override
    public void game_plugin_onDestory() {
        Log.i(TAG, "onDestory");
    }

    @Override
    public void game_plugin_configonChanged(Configuration newConfig) {
        Log.i(TAG, "configonChanged");
    }
}
