/*
 * Hosts the LayaAir game engine in a full-screen activity. Unless the build's game_statue string
 * is "test", it also wires in the OutFace SDK through AgameSdkMgr. onCreate prepares the window,
 * notch padding and splash, starts the SDK launch, then builds the engine view from a game URL
 * that carries device and package query parameters. Each lifecycle callback forwards to the SDK
 * only once AgameSdkMgr reports it launched, and to the engine only once isLoad is set. A separate
 * path checks the network and APK updates, sending the user to network settings and checking again
 * when they return.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.titan.darma.R;

import fly.fish.aidl.OutFace;

import java.io.InputStream;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;
import layaair.game.config.config;
import layaair.game.utility.LayaAudioMusic;

public class MainActivity extends Activity {
    public static final String TAG = "MyLaya";
    /**
     * Static handle that other classes use as the activity context; AgameSdkMgr uses it for SDK
     * calls, toasts and dialogs. Set in onCreate.
     */
    public static MainActivity Inst;
    /**
     * Request code for the network settings screen; onActivityResult reruns the update check when
     * it sees this code.
     */
    public static final int AR_CHECK_UPDATE = 1;
    public static SplashDialog mSplashDialog;
    private IPlugin mPlugin =null;
    private IPluginRuntimeProxy mProxy =null;
    /**
     * Created with the activity on the main thread, so the delayed engine calls in onResume and
     * onPause run there.
     */
    private Handler norHandler = new Handler();
    /**
     * Set at the end of initEngine. Lifecycle callbacks touch mPlugin only after this, so events
     * that come before the engine exists are skipped.
     */
    boolean isLoad = false;
    boolean isExit = false;
    private Handler handler = new Handler();
    /**
     * Decided once in onCreate. When false, every SDK forwarding call is skipped and the back key
     * follows the non-SDK path.
     */
    private boolean isGameSdk = false;
    public void onReloadGame(){
        // Finishes, relaunches through the package's launch intent, then kills the current
        // process, so the game starts again in a fresh process with new static state.
        finish();

        //自动重启APP
        Intent intent=getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView, or Android throws, so window setup
        // comes first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Static references are set before the layout and engine are created, so code started from
        // them can reach this activity.
        JSBridge.mMainActivity = this;
        MainActivity.Inst = this;
        setContentView(R.layout.activity_main);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        boolean isLiuhai = LiuhaiMgr.hasNotchScreen(this, this);
        DisplayCutout cutOut = LiuhaiMgr.getDisplayCutout(this);
        RelativeLayout gameContainer = findViewById(R.id.gameContainer);
        // Without a cutout the container gets no padding. With one, it is pushed down by the
        // cutout's top safe inset, but only on a notched screen at API 28 or later, where
        // DisplayCutout insets exist.
        if(cutOut == null){
            gameContainer.setPadding(0, 0, 0, 0);
        }else{
            if(isLiuhai && Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
                gameContainer.setPadding(0, cutOut.getSafeInsetTop(), 0, 0);
            }
        }

        LiuhaiMgr.hideBottomUIMenu(this, this);

        // 显示Splash布局
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();

        // Any value other than "test" turns SDK mode on.
        isGameSdk = !getString(R.string.game_statue).equals("test");

        // The SDK launch starts before the engine is built, so its callback can arrive while the
        // engine loads.
        if(isGameSdk) {
            AgameSdkMgr.inst.initGameSdk();
        }

        initEngine();
    }

    public void initEngine(){
        String cutParam = "";
        // In SDK mode the game URL gets a query string such as
        // ?conchPlatform=AndroidApp&packname=<package>&deviceid=<id>, plus &zhiZiType=<value> when
        // that string resource is non-empty. In test mode the URL is used as is.
        if(isGameSdk){
            cutParam = "?";
            cutParam += "conchPlatform=AndroidApp&";
            cutParam += "packname=" + getApplication().getPackageName() + "&";
            cutParam += "deviceid=" + GetDeviceId.deviceId;
            if(getString(R.string.zhiZiType).length() > 0) {
                cutParam = cutParam + "&";
                cutParam += "zhiZiType=" + getString(R.string.zhiZiType);
            }
        }
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        // The proxy is attached and the options are set before game_plugin_init, which creates the
        // view that is added to the container next.
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "false");
        mPlugin.game_plugin_set_option("gameUrl", getString(R.string.game_url) + cutParam);
        mPlugin.game_plugin_init(5);
        View gameView = mPlugin.game_plugin_get_view();
        RelativeLayout gameContainer = findViewById(R.id.gameContainer);
        gameContainer.addView(gameView);

        isLoad = true;
    }


    public boolean isOpenNetwork(Context context) {
        // When the config turns off the network check, the device is reported as online without
        // asking ConnectivityManager.
        if(!config.GetInstance().m_bCheckNetwork)
        {
            return true;
        }
        
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online only if an active network exists and is both available and connected; having no
        // active network counts as offline.
        if (connManager.getActiveNetworkInfo() != null
                && connManager.getActiveNetworkInfo().isAvailable()
                && connManager.getActiveNetworkInfo().isConnected()) {
            return true;
        }

        return false;
    }

    public void settingNetwork(final Context context, final int p_nType) {
        AlertDialog.Builder pBuilder = new AlertDialog.Builder(context);
        pBuilder.setTitle("连接失败，请检查网络或与开发商联系").setMessage(
                "是否对网络进行设置?");
        pBuilder.setPositiveButton("是",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface p_pDialog,
                                        int which) {
                        Intent intent;
                        try {
                            // Build.VERSION.SDK is the API level as a string. Above 10 the generic
                            // wireless settings action is used; older levels open the settings
                            // component directly. The screen is started for a result with p_nType
                            // as the request code, so returning from it reaches onActivityResult.
                            String sdkVersion = android.os.Build.VERSION.SDK;
                            if (Integer.valueOf(sdkVersion) > 10) {
                                intent = new Intent(
                                        android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                            } else {
                                intent = new Intent();
                                ComponentName comp = new ComponentName(
                                        "com.android.settings",
                                        "com.android.settings.WirelessSettings");
                                intent.setComponent(comp);
                                intent.setAction("android.intent.action.VIEW");
                            }
                            ((Activity) context).startActivityForResult(
                                    intent, p_nType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        pBuilder.setNegativeButton("否",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining closes the dialog and finishes the activity.
                        dialog.cancel();
                        ((Activity) context).finish();
                    }
                });

        AlertDialog alertdlg = pBuilder.create();
        // Touching outside does not dismiss the dialog; the user has to pick one of the two
        // buttons.
        alertdlg.setCanceledOnTouchOutside(false);
        alertdlg.show();
    }

    public void checkApkUpdate(final Context context,final ValueCallback<Integer> callback) {

        if (isOpenNetwork(context) == true) {
            // IsHandleUpdateAPK defaults to "0", which skips the updater and reports 1 at once.
            // Any other value runs AutoUpdateAPK and passes its result through.
            if (!"0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK", "0"))) {
                Log.e("0", "==============Java流程 checkApkUpdate");
                new AutoUpdateAPK(context,new ValueCallback<Integer>() {
                    @Override
                    public void onReceiveValue(Integer integer) {
                        Log.e("", ">>>>>>>>>>>>>>>>>>");
                        callback.onReceiveValue(integer);
                    }
                });
            }
            else
            {
                Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
                callback.onReceiveValue(1);
            }
        } else {
            // Offline, the callback is not called. The settings dialog's request code leads
            // onActivityResult back into checkApkUpdate.
            settingNetwork(context, AR_CHECK_UPDATE);
        }
    }

    /// check apk update
    public void checkApkUpdate(Context context) {
        //init config
        InputStream inputStream =  this.getClass().getResourceAsStream("/assets/config.ini");
        // The config has to be loaded before the overload below reads m_bCheckNetwork and
        // IsHandleUpdateAPK.
        config.GetInstance().init(inputStream);

        checkApkUpdate(context, new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer integer) {
                // Result 1 means the game may start, so the engine is built; any other result
                // finishes the activity.
                if(integer == 1) {
                    initEngine();
                }else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // Runs hideBottomUIMenu again every time the window regains focus, not only once in
            // onCreate.
            LiuhaiMgr.hideBottomUIMenu(this, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from network settings repeats the update check, which reloads config.ini
        // first.
        if (requestCode == AR_CHECK_UPDATE) {
            checkApkUpdate(this);
        }

        // Results reach the SDK only after its launch has finished; earlier ones are not
        // forwarded.
        if(isGameSdk && AgameSdkMgr.inst.isLaunched){
            OutFace.getInstance(this).outActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);

        if(isGameSdk && AgameSdkMgr.inst.isLaunched) {
            OutFace.getInstance(this).outNewIntent(this, newIntent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(isGameSdk && AgameSdkMgr.inst.isLaunched) {
            OutFace.getInstance(this).onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if(isGameSdk && AgameSdkMgr.inst.isLaunched) {
            OutFace.getInstance(this).outConfigurationChanged(newConfig);
        }

        // Only after initEngine has created mPlugin.
        if (isLoad) {
            mPlugin.game_plugin_configonChanged(newConfig);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if(isGameSdk && AgameSdkMgr.inst.isLaunched){
            OutFace.getInstance(this).outOnStart(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        if(isGameSdk && AgameSdkMgr.inst.isLaunched){
            OutFace.getInstance(this).outRestart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(isGameSdk && AgameSdkMgr.inst.isLaunched) {
            OutFace.getInstance(this).outOnResume(this);
        }

        if (isLoad) {
            // The engine resumes 200 ms after onResume. The JavaScript focus notice runs at once
            // and does nothing until the game script defines window.ThirdMgr.
            norHandler.postDelayed(new Runnable(){
                @Override
                public void run() {
                    mPlugin.game_plugin_onResume();
                }
            }, 200);
            ConchJNI.RunJS("if(window.ThirdMgr) {ThirdMgr.onFocusCalled();}");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(isGameSdk && AgameSdkMgr.inst.isLaunched) {
            OutFace.getInstance(this).outOnPause(this);
        }

        // On pause, background music stops after 100 ms and the engine pauses after 200 ms, while
        // the JavaScript blur notice runs immediately.
        if (isLoad) {
            norHandler.postDelayed(new Runnable(){
                @Override
                public void run() {
                    LayaAudioMusic.stopBackgroundMusic();
                }
            }, 100);
            norHandler.postDelayed(new Runnable(){
                @Override
                public void run() {
                    mPlugin.game_plugin_onPause();
                }
            }, 200);
            ConchJNI.RunJS("if(window.ThirdMgr){ThirdMgr.onBlurCalled();}");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if(isGameSdk && AgameSdkMgr.inst.isLaunched) {
            OutFace.getInstance(this).outOnStop(this);
        }

        if (isLoad) {
            // Unlike pause and resume, the engine stop is called directly, with no delay.
            mPlugin.game_plugin_onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(isGameSdk && AgameSdkMgr.inst.isLaunched) {
            OutFace.getInstance(this).outDestroy(this);
        }

        if (isLoad) {
            mPlugin.game_plugin_onDestory();
        }
    }


    /**
     * Time of the last back press that counted as a first press; it is 0 before any.
     */
    private long m_nBackPressTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // A press counts as first if none is recorded or more than 2000 ms have passed. For
            // example, presses at 0 and 1500 ms make the second one exit, while a press at 2500 ms
            // counts as first again.
            if (m_nBackPressTime == 0 || (m_nBackPressTime > 0 && (currentTime - m_nBackPressTime > 2 * 1000))){
                m_nBackPressTime = System.currentTimeMillis();

                // In SDK mode the first press goes to the exit prompt; otherwise a toast asks for
                // another press.
                if(isGameSdk) {
                    AgameSdkMgr.inst.exitGame();
                }
                else {
                    Toast.makeText(MainActivity.this, getString(R.string.on_back_pressed), Toast.LENGTH_SHORT).show();
                }

                // Returning false instead of calling super keeps the first press from running the
                // default back behaviour.
                return false;
            }
            else if(!isGameSdk) {
                finish();
                System.exit(0);
            }
            return super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }
}
