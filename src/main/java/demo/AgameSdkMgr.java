/*
 * Bridges the game's login, logout, exit, payment and role reporting to the OutFace SDK, and sends
 * results back into the LayaAir JavaScript runtime through ConchJNI.RunJS. initGameSdk must run
 * first. It starts the SDK launch, whose callback sets isLaunched and hasExitBox, and it registers
 * the FlyFishSDK callback. A login request moves through launch, then init, then login. The flags
 * isLaunched, isinit and isLogining record how far it got, so whichever callback arrives next
 * resumes the sequence. Results reach JavaScript as ThirdMgr.onLoginGameBack or
 * ThirdMgr.onLogOutBack calls posted to mMainHandler.
 */
package demo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.OutFace;

import layaair.game.browser.ConchJNI;

import org.json.JSONException;
import org.json.JSONObject;

public class AgameSdkMgr {
    /**
     * Single shared instance; MainActivity reaches the manager only through this field.
     */
    public static AgameSdkMgr inst = new AgameSdkMgr();


    private static String cpid = "YOUR_CP_ID"; //cpid
    private static String gameid = "YOUR_GAME_ID"; //gameid, 由外网联运平台提供
    private static String gamekey = "YOUR_GAME_KEY"; //gameKey，由外网联运平台提供
    private static String gamename = "ffyx"; //游戏名称


    /**
     * SDK facade, null until initGameSdk runs; every method below that calls it depends on that
     * having happened.
     */
    public OutFace out;
    /**
     * Set by the launch callback; MainActivity forwards lifecycle events to the SDK only once this
     * is true.
     */
    public boolean isLaunched = false;
    /**
     * True after initback reports status "0"; it decides whether loginGame and payGame go straight
     * to login or pay, or call init first.
     */
    private boolean isinit;
    /**
     * Marks a login request in progress. It blocks repeat calls to loginGame and tells the launch
     * and init callbacks to continue the login. It is cleared at the end of initback and at the
     * start of loginback.
     */
    private boolean isLogining = false;
    /**
     * Reported by the launch callback; when true, exitGame leaves the quit prompt to the SDK
     * instead of showing its own dialog.
     */
    private boolean hasExitBox;

    public AgameSdkMgr()
    {
    }

    // Escapes a value for use inside a single-quoted JS string literal
    private static String jsEscape(String value)
    {
        // String.valueOf turns null into the text null. Backslashes are doubled before quotes are
        // escaped, so the backslash added for a quote is not doubled again, e.g. a'b\ becomes
        // a\'b\\.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
    }

    public void initGameSdk()
    {
        out = OutFace.getInstance(MainActivity.Inst);
        out.setDebug(false);//测试输true，发布输false

        // The launch finishes asynchronously. If loginGame was called before it, loginGame only
        // set isLogining and returned, so this callback starts init to continue that login.
        out.outInitLaunch(MainActivity.Inst, false, new CallBackListener()
        {
            @Override
            public void callback(int code, boolean isHasExitBox)
            {
                hasExitBox = isHasExitBox;
                isLaunched = true;
                if (isLogining)
                {
                    Log.d(MainActivity.TAG, "to init ----> ");
                    out.init(cpid, gameid, gamekey, gamename); //执行init
                }
            }

        });


        // Registers the listener below, which receives init, login, pay and query results.
        out.callBack(callback, gamekey); //执行callback

        out.outOnCreate(MainActivity.Inst);
        Log.d(MainActivity.TAG, "获取到 gameId:" + gameid);
        Log.d(MainActivity.TAG, "获取到 cpId:" + cpid);
    }

    public OutFace.FlyFishSDK callback = new OutFace.FlyFishSDK()
    {
        /**
         *  初始化回调
         *
         *  @param status 0为允许登录，否则不允许
         */
        @Override
        public void initback(String status) throws RemoteException
        {
            Log.d(MainActivity.TAG, "initback ----> " + status);
           // Any status other than "0" is treated as an init failure.
           if ("0".equals(status))
            {
                //初始化成功
                isinit = true;

                if (isLogining)
                {
                    // A login that was waiting on init continues here.
                    out.login(MainActivity.Inst, "myself", gamekey); //执行登陆
                }

            }
            else
            {
                //初始化失败
                Log.d(MainActivity.TAG, "sdk初始化失败");

                if (isLogining) {
                    // On failure the game still receives a login callback, with "-1" as account
                    // and session id, so its JavaScript side is not left waiting.
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            String sAuth = "0";
                            String sAdult = "18";
                            // Seven quoted arguments in fixed order: auth "0", adult age "18",
                            // account id, session id, user name, gameid and cpid. The success path
                            // in loginback uses the same order with real ids.
                            String tmpInfo = "'" + sAuth + "','" + sAdult + "','" + "-1" + "'," + "'" + "-1" + "'," + "'" + "testUname" + "','" + gameid + "','" + cpid + "'";
                            String call = "ThirdMgr.onLoginGameBack(" + tmpInfo + ")";
                            ConchJNI.RunJS(call);
                        }
                    });
                }
            }
            // Reset on both outcomes, so the next loginGame call can start a new attempt.
            isLogining = false;
        }

        /**
         *  登陆回调
         *
         * @param sessionid 根据sessionid自行校验
         *
         * @param accountid 账户ID
         *
         * @param status 0.登陆成功 2.切换帐号 其他.登陆失败
         */
        @Override
        public void loginback(final String sessionid, final String accountid, final String status, final String customstring) throws RemoteException
        {
            System.out.println("loginback ----> "+sessionid+" = "+accountid+" = "+status+" = "+customstring);
            // Cleared before acting on the status, so a new loginGame call is accepted as soon as
            // any login result arrives.
            isLogining = false;

            if ("0".equals(status))
            {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        final String sAuth = "0";
                        final String sAdult = "18";
                        // accountid and sessionid come from the SDK and are escaped because they
                        // are placed inside single-quoted JavaScript string literals.
                        String tmpInfo = "'" + sAuth + "','" + sAdult + "','" + jsEscape(accountid) + "'," + "'" + jsEscape(sessionid) + "'," + "'" + "testUname" + "','" + gameid + "','" + cpid + "'";
                        String call = "ThirdMgr.onLoginGameBack(" + tmpInfo + ")";
                        ConchJNI.RunJS(call);
                    }
                });





            }
            else if ("2".equals(status))
            {
                //外网联运平台切换帐号，此时游戏处于未登录状态，游戏应该执行登录操作
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Status "2" means the account was switched; the game is told it is logged
                        // out and is expected to log in again.
                        String call = "ThirdMgr.onLogOutBack()";
                        ConchJNI.RunJS(call);
                    }
                });

            }
            else
            {
                //拿到返回信息，登陆失败
                Toast.makeText(MainActivity.Inst, "登录失败", Toast.LENGTH_SHORT).show();

                // Same fallback as in initback: after the failure toast, the game receives a login
                // result with "-1" ids.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                String sAuth = "0";
                                String sAdult = "18";
                                String tmpInfo = "'" + sAuth + "','" + sAdult + "','" + "-1" + "'," + "'" + "-1" + "'," + "'" + "testUname" + "','" + gameid + "','" + cpid + "'";
                                String call = "ThirdMgr.onLoginGameBack(" + tmpInfo + ")";
                                ConchJNI.RunJS(call);
                            }
                        });
                    }
                });
            }
        }

        /**
         *  充值回调
         */
        @Override
        public void payback(String msg,String status,String sum,String chargetype,String customorgerid,String customstring) throws RemoteException
        {
            // Payment results are only printed; nothing is forwarded to JavaScript.
            System.out.println("payback ----> "+msg+" = "+status+" = "+sum+"="+chargetype+" = "+customorgerid+" = "+customstring);
        }

        /**
         *  查询回调
         */
        @Override
        public void queryback(String status, String sum, String chargetype, String customstring) throws RemoteException
        {
            System.out.println("queryback ----> "+status+" = "+sum+"="+chargetype+" = "+customstring);
        }
    };

    public void loginGame() {
        // Returns at once while a login is in progress. Otherwise the flag is set first, so the
        // launch and init callbacks know to continue.
        if(isLogining) return;
        isLogining = true;

        // Before the launch finishes, the request stays recorded only in isLogining. For a call
        // made that early, the chain is launch callback, then init, then initback, then login.
        if(!isLaunched) return;

        // Once initialized, a login goes straight to the SDK. Otherwise init runs first, and
        // initback continues with login because isLogining is still set.
        if(isinit)
        {
            Log.d(MainActivity.TAG, "to login ----> ");
            out.login(MainActivity.Inst, "myself", gamekey); //执行登陆
        }
        else
        {
            Log.d(MainActivity.TAG, "to init ----> ");
            out.init(cpid, gameid, gamekey, gamename);  //执行init
        }
    }

    public void logOut()
    {
        // The SDK logout call is posted to mMainHandler and runs on that handler's thread.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                out.outLogout(MainActivity.Inst);
            }
        });
    }

    //调用认证接口
    public void adultAuth()
    {
    }

    public void exitGame() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // When the SDK has no exit box of its own, a confirmation dialog is shown.
                // Confirming calls outQuit, finishes the activity and ends the process with
                // System.exit(0); cancelling only closes the dialog.
                if (hasExitBox)
                {
                    out.outQuit(MainActivity.Inst);
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.Inst); //我们的activity
                    builder.setTitle("温馨提示");
                    builder.setMessage("您确定退出游戏？");
                    builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            out.outQuit(MainActivity.Inst);

                            MainActivity.Inst.finish();
                            System.exit(0);
                        }
                    });
                    builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setCancelable(true);
                    AlertDialog dialog = builder.create();
                    dialog.show();

                }
            }
        });
    }


    public void payGame(String moneyStr,String radio,String cpOrderId,String prodId,String prodName,
                        String serverId,String serverName,String roleId,final String roleName,String orderTime,
                        String serverSign,String cpExt,String platId,final String notiyUrl)
    {
        // The parsed value is discarded; a moneyStr that is not a number throws
        // NumberFormatException here, before any SDK call.
        Float.parseFloat(moneyStr);
        // Without a finished init the payment is not sent. Init is started instead, and this
        // request is not queued for later.
        if(isinit) {
            out.pay(MainActivity.Inst, cpOrderId, notiyUrl, moneyStr, prodName, cpExt, serverSign); //执行充值
        }
        else
        {
            out.init(cpid, gameid, gamekey, gamename);
        }
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * initializes this class, and every Runnable posted here runs on that thread. handleMessage
     * adds nothing to the default.
     */
    static Handler mMainHandler=new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
        }
    };

    public void reportGame(String dataTypeStr,String serverId,String serverName,String roleId,String roleName,String roleLv,String rolePower,String roleVipLv,String unionName,String balance,String roleCtime,String roleStime)
            throws JSONException
    {
        // A non-numeric dataTypeStr leaves type at -1, which falls to the default case and keeps
        // sceneValue at 0.
        int type = -1;
        try{
            type = Integer.parseInt(dataTypeStr);
        }catch(NumberFormatException e){
            e.printStackTrace();
        }
        int sceneValue = 0;
        // Codes 1001 to 1004 map to scene values 0 to 3, e.g. "1003" gives 2. Any other code also
        // gives 0, the same as 1001.
        switch (type) {
            case 1001:
                sceneValue = 0;
                break;
            case 1002:
                sceneValue = 1;
                break;
            case 1003:
                sceneValue = 2;
                break;
            case 1004:
                sceneValue = 3;
                break;
            default:
                break;
        }
        // Keys use the SDK's naming: balance goes in as ingot, roleId as playerId and unionName as
        // factionName. JSONObject.put can throw JSONException, which reportGame passes on to its
        // caller.
        JSONObject  userData = new JSONObject();
        userData.put("ingot", balance);			//元宝
        userData.put("playerId", roleId);			//角色Id
        userData.put("factionName", unionName);	//帮派
        userData.put("vipLevel", roleVipLv);			//特权等级
        userData.put("serverName", serverName);	//区服名称
        userData.put("playerLevel", roleLv);		//角色等级
        userData.put("serverId", serverId);		//区服id（必填）
        userData.put("playerName", roleName);		//角色名称（必填）

        userData.put("campId", 0);				//阵营
        userData.put("sceneValue", sceneValue);			//场景值参数

        // The JSON is serialized on the calling thread, and only the finished string is handed to
        // the posted Runnable.
        final String userInfo = userData.toString();

        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                out.outInGame(userInfo);
            }
        });

    }

}
