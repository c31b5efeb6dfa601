/*
 * Connects a game host to the YYReleaseSDK singleton. Static entry points for init, login, logout,
 * pay, role reporting, exit and the activity lifecycle forward to the SDK, most of them posted
 * onto the UI thread. Results come back through the single shared mICallback, which turns them
 * into Intents started on MyRemoteService or into calls on the listener given at launch. Static
 * fields hold the shared state: the activity and listener from InitLaunch, the latest login and
 * pay Intents, and role data from submitData, which getGameInfo packs for each SDK call.
 * InitLaunch must run first, and loginSDK or paySDK must run before their callbacks, which read
 * logintent and payintent.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import com.yaoyue.release.ICallback;
import com.yaoyue.release.YYReleaseSDK;
import com.yaoyue.release.model.GameInfo;
import com.yaoyue.release.model.GamePayInfo;
import com.yaoyue.release.model.UserInfoModel;
import com.yaoyue.release.util.SDKUtils;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.MyRemoteService;
import fly.fish.asdk.MyApplication;
import fly.fish.tools.MLog;

import org.json.JSONException;
import org.json.JSONObject;

public class YiYuanSDK {
	private static Activity mAct;
	private static Intent logintent;
	private static String sceneValue = null; // 0登录 1创角 2升级 3退出
	private static String userId = "";
	private static String servername = "";
	private static String serverid = "";
	private static String Roleid = "";
	private static String balance = "1";
	private static String partyName = "无帮派";

	private static String addtime = "";
	private static String rolename = "";
	private static String rolelevel = "";
	private static String vip = "0";

	private static CallBackListener call;// 创建接口对象

	private static Intent payintent;

	public static void applicationOnCreate(Application myApplication) {
		YYReleaseSDK.getInstance().showSplash(myApplication);
	}

	/**
	 * Stores the activity and listener that every callback later uses, then calls the SDK's
	 * onCreate before sdkInit on the UI thread. The init result arrives as initSuccess (listener
	 * code 0) or as onError type 1 (listener code 1).
	 */
	public static void InitLaunch(final Activity activity, boolean isLandScape,
			CallBackListener listener) {

		mAct = activity;
		call = listener;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				YYReleaseSDK.getInstance().onCreate(activity);
				YYReleaseSDK.getInstance().sdkInit(activity, mICallback);
			}
		});

	}

	public static void loginSDK(final Activity act, Intent intent) {
		// Kept so that loginSuccess, logoutSuccess and onError type 2 can reuse its extras, in
		// particular callBackData.
		logintent = intent;
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				YYReleaseSDK.getInstance().sdkLogin(act, mICallback);
			}
		});
	}

	public static void logout(final Activity act) {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameInfo info = getGameInfo();
				YYReleaseSDK.getInstance().onSdkLogOut(act, info, mICallback);
			}
		});
	}

	public static void paySDK(final Activity act, Intent intent,
			String orderId, String notifyURL, String extradata1,
			String extra2, String extdata3) {
		// Kept so that paySuccess and onError type 3 can read the original order extras.
		payintent = intent;
		MLog.a("YiYuanSDK====充值----");
		Bundle bundle = intent.getExtras();
		// Retargets the caller's Intent at MyRemoteService now, so paySuccess can start it
		// directly.
		intent.setClass(act, MyRemoteService.class);
		String msg = bundle.getString("desc");
		// The account extra must be an integer string, or parseInt throws before the SDK is
		// called. It is scaled by 100, so "6" becomes the money string "600".
		int price = Integer.parseInt(bundle.getString("account"));
		int amount = price * 100;
		String sum = amount + "";
		final GamePayInfo info = new GamePayInfo();
		// Role data is captured at call time from the static fields, not when the runnable runs.
		final GameInfo roleInfo = getGameInfo();

		// The game order id fills both the extension info and the CP order id, extradata1 is
		// passed as the signature, and extra2 is passed as the product id.
		info.setExtInfo(orderId);
		info.setMoney(sum.trim());
		info.setNotifyUrl(notifyURL);
		info.setCpOrderId(orderId);
		info.setProductCount(1);
		info.setProductId(extra2);
		info.setProductName(msg);
		info.setRatio("1");
		SDKUtils.getAppId(act);
		info.setSign(extradata1);
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				YYReleaseSDK.getInstance().doPay(act, roleInfo, info,
						mICallback);
			}
		});

	}

	public static void initSDK(Activity activity) {
	}

	/**
	 * Joins role id and server id with a pipe, e.g. "1001|s3". It returns just "|" before
	 * submitData has filled them.
	 */
	public static String getid() {
		System.out.println("yiyuansdk------getid  =" + Roleid + "|" + serverid);
		return Roleid + "|" + serverid;
	}

	/**
	 * Runs on the caller's thread and uses the mAct set by InitLaunch.
	 */
	public static void submitData(String jsondata) {
		MLog.a("submitData==========1");
		try {
			// optString yields an empty string for a missing key, so absent fields overwrite
			// earlier values with "". On malformed JSON, all fields keep their previous values and
			// the report below still goes out with them.
			JSONObject obj = new JSONObject(jsondata);
			Roleid = obj.optString("playerId");
			serverid = obj.optString("serverId");
			servername = obj.optString("serverName");
			rolename = obj.optString("playerName");
			rolelevel = obj.optString("playerLevel");
			sceneValue = obj.optString("sceneValue");
			balance = obj.optString("ingot");
			vip = obj.optString("vipLevel");
			partyName = obj.optString("factionName");
			addtime = obj.optString("addtime");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final GameInfo roleInfo = getGameInfo();
		// sceneValue stays null only if no JSON was ever parsed, and that case is treated as a
		// login report. A value such as "3" or "4" sends nothing to the SDK.
		if (sceneValue == null || "0".equals(sceneValue)) {
			MLog.a("登录上报==========1");
			YYReleaseSDK.getInstance().setGameInfo(mAct, roleInfo, true,
					mICallback);
			MLog.a("登录上报==========1");
		} else if ("1".equals(sceneValue)) {
			YYReleaseSDK.getInstance().createRole(mAct, roleInfo, mICallback);
			MLog.a("创建角色==========1");
		} else if ("2".equals(sceneValue)) {
			// Unlike the other reports, the level update passes no callback.
			YYReleaseSDK.getInstance().levelUpdate(mAct, roleInfo);
			MLog.a("升级==========1");
		} else if ("3".equals(sceneValue)) {
			MLog.a("退出=========1");

		}

	}

	public static GameInfo getGameInfo() {
		// A fresh object is built on each call, so it always reflects the latest submitData
		// values.
		GameInfo roleInfo = new GameInfo();

		roleInfo.setRoleId(Roleid);// 角色id
		roleInfo.setRoleLevel(rolelevel);// 等级
		roleInfo.setRoleName(rolename);// 角色名

		roleInfo.setZoneId(serverid); // zoneId服务器Id（若无则填充与serverId相同的值）
		roleInfo.setServerId(serverid);// 服务器Id
		roleInfo.setZoneName(servername);// 服务器名

		roleInfo.setVipLevel(vip);
		// A fixed value is sent whatever the submitted data contains.
		roleInfo.setRolePower("7465");// 角色战斗力

		roleInfo.setBalance(balance);// 角色余额
		roleInfo.setPartyName(partyName);// 角色帮派
		return roleInfo;
	}

	public static void exit(final Activity act) {

		// The outcome arrives through exitSuccess, which tears down the SDK and ends the process.
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MLog.a("YiYuanSDK", "exit");

				GameInfo roleInfo = getGameInfo();
				YYReleaseSDK.getInstance().onSdkExit(act, roleInfo, mICallback);
			}
		});
	}

	/**
	 * Lifecycle methods below are straight forwards to the SDK. onActivityResult and onNewIntent
	 * drop their activity argument.
	 */
	public static void onResume(Activity act) {
		YYReleaseSDK.getInstance().onSdkResume(act);
	}

	public static void onPause(Activity act) {
		YYReleaseSDK.getInstance().onSdkPause(act);
	}

	public static void onStop(Activity act) {
		YYReleaseSDK.getInstance().onSdkStop(act);
	}

	public static void onRestart(Activity act) {
		YYReleaseSDK.getInstance().onRestart(act);
	}

	public static void onStart(Activity act) {
		YYReleaseSDK.getInstance().onSdkStart(act);
	}

	public static void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		YYReleaseSDK.getInstance().onActivityResult(requestCode, resultCode,
				data);
	}

	public static void onNewIntent(Activity activity, Intent data) {
		YYReleaseSDK.getInstance().onNewIntent(data);
	}

	public static void onDestroy(Activity act) {
		YYReleaseSDK.getInstance().onSdkDestory(act);
	}

	public static void onConfigurationChanged(Configuration newConfig) {

	}

	public static void onRequestPermissionsResult(Activity activity, int requestCode,
			String permissions[], int[] grantResults) {

	}

	/**
	 * 一元接口供
	 */
	public static final ICallback mICallback = new ICallback() {

		// Runs on whatever thread the SDK uses and requires call to have been set by InitLaunch.
		@Override
		public void initSuccess() {
			MLog.a("YiYuanSDK", "游戏初始化成功");

			call.callback(0, true);
		}

		@Override
		public void loginSuccess(UserInfoModel user) {
			MLog.a("YiYuanSDK====登录成功----"+"  ="+user.toString());
			// The account name sent to the service is pid and appId joined by a pipe.
			String session = user.sessionId;
			logintent.setClass(mAct, MyRemoteService.class);
			Bundle bundle = logintent.getExtras();
			String inf = bundle.getString("callBackData");
			bundle.putString("flag", "gamelogin");
			bundle.putString("username", user.pid + "|" + user.appId);
			bundle.putString("sessionid", session);
			bundle.putString("callBackData", inf);

			// The saved accountserver prefix gets the gameparam query appended with no separator
			// added, so the stored value must already end where a parameter can follow directly.
			SharedPreferences preferences = MyApplication.context
					.getSharedPreferences("user_info", Context.MODE_PRIVATE);
			String accountserver = preferences.getString("accountserver", "");
			accountserver = accountserver
					+ "gameparam=othersdkloginvalid";

			bundle.putString("server", accountserver);
			logintent.putExtras(bundle);
			// The service receives flag gamelogin together with the original callBackData.
			mAct.startService(logintent);
		}

		@Override
		public void setGameInfoSuccess(String resultMsg) {
			MLog.a("YiYuanSDK", "游戏进入，登录上报成功");

		}

		@Override
		public void createRoleSuccess() {
			MLog.a("YiYuanSDK", "游戏创角成功");

		}

		@Override
		public void paySuccess(String payCode) {
			// Reuses the pay Intent's original extras unchanged, except that the flag becomes
			// sec_confirmation.
			Bundle bundle = payintent.getExtras();
			payintent.setClass(mAct, MyRemoteService.class);
			bundle.putString("flag", "sec_confirmation");

			payintent.putExtras(bundle);
			mAct.startService(payintent);
		}

		@Override
		public void logoutSuccess() {
			MLog.a("X7sdk", "onLogoutSuccess----");

			// A logout is reported to the service as a login result with status 2, zeroed session
			// and account, and the login callBackData as custominfo.
			Bundle bundle = logintent.getExtras();
			logintent.setClass(mAct, MyRemoteService.class);
			bundle.putString("flag", "login");
			bundle.putString("sessionid", "0");
			bundle.putString("accountid", "0");
			bundle.putString("status", "2");// 1失败 2成功 3无返回
											// 。。。。通信插件这边接口定义了没有0
			bundle.putString("custominfo", logintent.getExtras().getString(
					"callBackData"));

			logintent.putExtras(bundle);
			mAct.startService(logintent);
		}

		@Override
		public void exitSuccess() {
			// The SDK is destroyed and the activity finished before System.exit(0), because
			// nothing after the exit call runs.
			YYReleaseSDK.getInstance().onSdkDestory(mAct);
			mAct.finish();
			System.exit(0);
		}

		@Override
		public void onError(int type, String errorMsg) {
			// Types 1 to 3 are forwarded to the listener or the service. Types 4 to 8 are only
			// logged, and unknown types are ignored.
			switch (type) {
			case 1: {
				MLog.a("YiYuanSDK", "初始化失败");
				call.callback(1, true);
				break;
			}
			case 2:// 登陆失败
			{
				MLog.a("YiYuanSDK", "登陆失败");
				// Same message shape as logoutSuccess, but with status 1.
				Bundle bundle = logintent.getExtras();
				logintent.setClass(mAct, MyRemoteService.class);
				bundle.putString("flag", "login");
				bundle.putString("sessionid", "0");
				bundle.putString("accountid", "0");
				bundle.putString("status", "1");// 1失败 2成功 3无返回
												// 。。。。通信插件这边接口定义了没有0
				bundle.putString("custominfo", logintent.getExtras().getString(
						"callBackData"));

				logintent.putExtras(bundle);
				mAct.startService(logintent);
			}
				break;
			case 3:// 支付失败
			{
				MLog.a("YiYuanSDK", "支付失败");
				Bundle bundle = payintent.getExtras();

				// Builds a new Intent rather than reusing payintent. sum carries the original
				// account string, not the value scaled by 100.
				Intent intent = new Intent();
				intent.setClass(mAct, MyRemoteService.class);
				Bundle msgBundle = new Bundle();
				msgBundle.putString("flag", "pay");
				msgBundle.putString("msg", bundle.getString("desc"));
				msgBundle.putString("sum", bundle.getString("account"));
				msgBundle.putString("chargetype", "pay");
				msgBundle.putString("custominfo", bundle.getString("callBackData"));
				msgBundle.putString("customorderid", bundle.getString("merchantsOrder"));
				msgBundle.putString("status", "1");

				intent.putExtras(msgBundle);
				mAct.startService(intent);
			}
				break;
			case 6:
				MLog.a("YiYuanSDK", "注销失败");

				break;
			case 5:
				MLog.a("YiYuanSDK", "进入游戏角色上报失败");
				break;
			case 4:
				MLog.a("YiYuanSDK", "创建角色失败");
				break;
			case 7:
				MLog.a("YiYuanSDK", "退出失败");
				break;
			case 8:
				MLog.a("YiYuanSDK", "支付完成，无关支付结果");
				break;
			default:
				break;
			}
		}
	};
}
