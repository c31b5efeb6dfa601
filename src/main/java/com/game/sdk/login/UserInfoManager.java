/*
 * Wraps the SDK's account network calls: login by phone, password or app box, registration,
 * sub-account (xh) login, password change, real-name verification and several status queries. Each
 * call builds a request, runs it on the io scheduler, handles the reply on the main thread and
 * adds the subscription to one shared CompositeDisposable that stop() clears. Most replies come
 * back as raw JSON whose "code" field picks the branch. Success writes token, username, password
 * and flags into PreferenceManager, while captcha demands, errors and state changes go out as
 * EventBus events, toasts or the optional ActionCallBlack listener. A full login is a main-account
 * login that stores credentials, then an xh login (getXhLogin or getGameXhLogin) that reads them
 * back, saves a SaveAccountBean to file and posts LoginXhEvent and GameSDKEvent.
 */
package com.game.sdk.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.game.sdk.api.GameRandomService;
import com.game.sdk.api.GameSDKService;
import com.game.sdk.api.bean.AddXhBean;
import com.game.sdk.api.bean.AddXhSucessBean;
import com.game.sdk.api.bean.AppLoginBean;
import com.game.sdk.api.bean.AppLoginSucessBean;
import com.game.sdk.api.bean.AuthMemberBean;
import com.game.sdk.api.bean.BindMobileSucess;
import com.game.sdk.api.bean.GameActivityStatus;
import com.game.sdk.api.bean.GameIsChangeBean;
import com.game.sdk.api.bean.GameSDKBean;
import com.game.sdk.api.bean.GameUpdateBean;
import com.game.sdk.api.bean.GameUploadRoleBean;
import com.game.sdk.api.bean.GameUserBean;
import com.game.sdk.api.bean.LoginAccountBean;
import com.game.sdk.api.bean.LoginMobileBean;
import com.game.sdk.api.bean.LoginMobileSucessBean;
import com.game.sdk.api.bean.LoginXhBean;
import com.game.sdk.api.bean.RegisterSucessBean;
import com.game.sdk.api.bean.SaveAccountBean;
import com.game.sdk.api.bean.SuspensionBean;
import com.game.sdk.api.bean.UpdatePasswordBean;
import com.game.sdk.api.bean.UpdatePsSucessBean;
import com.game.sdk.api.bean.XhSucessBean;
import com.game.sdk.api.event.AccountErrorEvent;
import com.game.sdk.api.event.BindPhoneEvent;
import com.game.sdk.api.event.GameActivityEvent;
import com.game.sdk.api.event.GameBoxXhEvent;
import com.game.sdk.api.event.GameSDKEvent;
import com.game.sdk.api.event.GameUpdateEvent;
import com.game.sdk.api.event.GameVerifyEvent;
import com.game.sdk.api.event.LoginSucessEvent;
import com.game.sdk.api.event.LoginXhEvent;
import com.game.sdk.api.event.RandomNameEvent;
import com.game.sdk.api.event.RemoveEvent;
import com.game.sdk.api.event.SuspensionEvent;
import com.game.sdk.api.event.UpdatePasswordEvent;
import com.game.sdk.dialog.Constants;
import com.game.sdk.net.BooException;
import com.game.sdk.net.web.service.WebSocketService;
import com.game.sdk.utils.JSONUtils;
import com.game.sdk.utils.LogUtil;
import com.game.sdk.utils.MaiySDKManager;
import com.game.sdk.utils.PreferenceManager;
import com.game.sdk.utils.ToastCommom;
import com.game.sdk.utils.file.GameFileUtils;
import com.game.sdk.view.RoundView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Process-wide singleton reached through getInstance(), so every screen shares the same
 * subscription container and the same single listener.
 */
public class UserInfoManager {

    /**
     * Used only by the android.util.Log calls in isBindPhone; the other methods log through
     * LogUtil with their own inline prefixes.
     */
    private static final String TAG = "UserInfoManager";
    /**
     * Holds every in-flight request started by this class. stop() calls clear(), which disposes
     * them but leaves the container usable, so requests made after stop() are still tracked.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    //防止内存泄漏 RxJava解绑

    private ActionCallBlack callBlack;


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static UserInfoManager getInstance() {
        if (mUserInfoManager == null) {
            mUserInfoManager = new UserInfoManager();
        }
        return mUserInfoManager;
    }

    /**
     * Backing field for getInstance(); stays null until the first getInstance() call.
     */
    private static UserInfoManager mUserInfoManager;


    /**
     * 獲取登錄短信
     */
    public void getSmsCode(final LoginBean loginBean) {
        // Each method builds a fresh GameSDKService and takes its API object from it; no service
        // instance is kept between calls.
        GameSDKService gameSDKService = new GameSDKService();
        LogUtil.d("UserInfoManager-== loginBean  " + loginBean.getMobile());
        // subscribeOn(io) keeps the network work off the UI thread, and observeOn(mainThread) runs
        // the handler on the main thread. That makes the EventBus posts and the writes to the
        // static Constants fields happen there.
        compositeDisposable.add(gameSDKService.getGameSdkApi().getSmsCode(loginBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String json) throws Exception {
                        // The reply is parsed as plain JSON, not a bean, because only "code" and,
                        // for -5, "captchaUrl" are read. If getString finds a key missing it
                        // throws, and RxJava routes that exception to the BooException handler
                        // below.
                        JSONObject jsonObject = new JSONObject(json);

                        String code = jsonObject.getString("code");
                        LogUtil.d("UserInfoManager-== code   " + code);
                        // Code "-5" means the reply carries a captchaUrl. The request type picks
                        // the flow id put into GameVerifyEvent: "login" gives 0 and
                        // "find_password" gives 4. Any other type posts nothing.
                        if (code.equals("-5")) {
                            if (loginBean.getType().equals("login")) {
                                String captchaUrl = jsonObject.getString("captchaUrl");
                                EventBus.getDefault().post(new GameVerifyEvent(captchaUrl, 0));
                            } else if (loginBean.getType().equals("find_password")) {
                                String captchaUrl = jsonObject.getString("captchaUrl");
                                EventBus.getDefault().post(new GameVerifyEvent(captchaUrl, 4));
                            }
                        } else {
                            // Any code other than "-5", including success, clears the three shared
                            // captcha fields that the verification flow fills.
                            Constants.captcharandstr = "";
                            Constants.captchaticket = "";
                            Constants.isVerifyFalse = false;
                        }
                    }

                }, new BooException() {
                    @Override
                    protected void handleException(Throwable throwable) {
                        // Failures here are only logged; no toast or event is raised, so the
                        // caller gets no notice that the SMS request failed.
                        LogUtil.d("UserInfoManager-== throwable   " + throwable.getMessage());
                    }
                }));


    }

    /**
     * 獲取隨機用戶名
     */
    public void getRamdomName(final int type) {
        // The random name comes from GameRandomService, a separate API from GameSDKService, and
        // the reply is turned straight into a RamdomNameBean.
        GameRandomService gameRandomService = new GameRandomService();
        compositeDisposable.add(gameRandomService.getRamdomSdkApi().getRandomName().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RamdomNameBean>() {
                    @Override
                    public void accept(RamdomNameBean ramdomNameBean) throws Exception {
                        LogUtil.d("UserInfoManager-== 随机用户名  " + ramdomNameBean.getData().getUsername());

                        // The name is cached only when code is "0". With type 1, RandomNameEvent
                        // is also posted so a listener can read the cached name. Type 0, which
                        // getRegister uses, just refreshes the cache without any event.
                        if (ramdomNameBean.getCode().equals("0")) {
                            PreferenceManager.getInstance().setUser_RandName(ramdomNameBean.getData().getUsername());
                            if (type == 1) {
                                EventBus.getDefault().post(new RandomNameEvent());
                            }
                        }
                    }

                }, new BooException() {
                    @Override
                    protected void handleException(Throwable throwable) {
                        // Errors are logged only; the cached random name keeps its previous value.
                        LogUtil.d("UserInfoManager-== throwable   " + throwable.getMessage());
                    }
                }));

    }

    /**
     * 獲取登錄信息
     */
    public void getSdkAppInfo() {
        LogUtil.d("query11111-== getSdkAppInfo   00000");

        GameSDKService gameSDKService = new GameSDKService();

        compositeDisposable.add(
                gameSDKService.getGameSdkApi()
                        .getSdkInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(json -> {
                            // Only "code" is parsed first; the full GameSDKBean is built only for
                            // "0". Any other code leaves all the previously stored app settings as
                            // they were.
                            String code = new JSONObject(json).getString("code");
                            LogUtil.d("getSdkAppInfo-== code   " + code);
                            if (code.equals("0")) {

                                GameSDKBean gameSDKBean = JSONUtils.fromJson(json, GameSDKBean.class);
                                // Copies the app's branding and support contact into preferences,
                                // where other screens read them without a network call.
                                PreferenceManager.getInstance().setGame_app_icon(gameSDKBean.getData().getAppinfo().getIcon());
                                PreferenceManager.getInstance().setGame_app_logo(gameSDKBean.getData().getAppinfo().getLogo());
                                PreferenceManager.getInstance().setGame_app_name(gameSDKBean.getData().getAppinfo().getName());
                                PreferenceManager.getInstance().setGame_app_qqkefu(gameSDKBean.getData().getAppinfo().getQqkefu());

                                // Stores whether each login method (account, app, mobile) is
                                // enabled, taken directly from the server's loginConfig.
                                PreferenceManager.getInstance().setAccount_login(gameSDKBean.getData().getLoginConfig().getAccount_login());
                                PreferenceManager.getInstance().setApp_login(gameSDKBean.getData().getLoginConfig().getApp_login());
                                PreferenceManager.getInstance().setMobile_login(gameSDKBean.getData().getLoginConfig().getMobile_login());

                                // The login agreement and the privacy policy each keep a title and
                                // a URL in separate preference keys.
                                PreferenceManager.getInstance().setGame_agreementConfig_title(gameSDKBean.getData().getAgreementList().getLogin().getTitle());
                                PreferenceManager.getInstance().setGame_agreementConfigPricy(gameSDKBean.getData().getAgreementList().getLogin().getUrl());

                                PreferenceManager.getInstance().setGamePrivacytitle(gameSDKBean.getData().getAgreementList().getPrivacy().getTitle());
                                PreferenceManager.getInstance().setGamePrivacyUrl(gameSDKBean.getData().getAgreementList().getPrivacy().getUrl());

                                // Only the exact string "1" turns the speed flag on; any other
                                // value turns it off. getGameIsChange writes the same preference,
                                // so whichever reply arrives last decides the stored value.
                                if (gameSDKBean.getData().getIsChangeSpeedv().equals("1")) {
                                    PreferenceManager.getInstance().setIsChangeSpeedv(true);

                                } else {
                                    PreferenceManager.getInstance().setIsChangeSpeedv(false);
                                }

                                LogUtil.d("query11111-== getSdkAppInfo   " + gameSDKBean.getData().getAppinfo().getLogo());

                            }
                        }, new BooException() {
                            @Override
                            protected void handleException(Throwable throwable) {
                                LogUtil.d("UserInfoManager-== throwable   " + throwable.getMessage());
                            }
                        })
        );

    }


    /**
     * 手机号登录
     */
    public void loginMobile(LoginMobileBean loginMobileBean) {
        // Phone-number login. On success it stores the session and hands the sub-account choice to
        // the listener instead of logging into a sub-account itself.
        GameSDKService gameSDKService = new GameSDKService();
        compositeDisposable.add(
                gameSDKService.getGameSdkApi()
                        .mobileLogin(loginMobileBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(json -> {

                            JSONObject jsonObject = new JSONObject(json);

                            String code = jsonObject.getString("code");
                            LogUtil.d("UserInfoManager-== code   " + code);

                            // A captcha demand is posted with flow id 1, so the verification
                            // screen can tell it came from phone login.
                            if (code.equals("-5")) {
                                String captchaUrl = jsonObject.getString("captchaUrl");
                                EventBus.getDefault().post(new GameVerifyEvent(captchaUrl, 1));

                            } else if (code.equals("0")) {
                                LoginMobileSucessBean loginBean = JSONUtils.fromJson(json, LoginMobileSucessBean.class);

                                LoginSucessEvent loginSucessEvent = new LoginSucessEvent();
                                loginSucessEvent.setIs_authentication(loginBean.getData().getIs_authentication());
                                loginSucessEvent.setToken(loginBean.getData().getToken());
                                loginSucessEvent.setUsername(loginBean.getData().getUsername());
                                // The session values saved here, including the password that comes
                                // back in the server reply, are what getXhLogin and getGameXhLogin
                                // later read to build the saved-account record.
                                PreferenceManager.getInstance().setAccessToken(loginBean.getData().getToken());
                                PreferenceManager.getInstance().setUserName(loginBean.getData().getUsername());
                                PreferenceManager.getInstance().setAuthentication(loginBean.getData().getIs_authentication());
                                PreferenceManager.getInstance().setAccountPass(loginBean.getData().getPassword());


                                // The bean tells the listener which sub-account to use:
                                // altUsername from the server and an is_default of "1" when
                                // autoLogin is true, "0" otherwise. For example, autoLogin true
                                // with altUsername "a1" gives xh_username "a1" and is_default "1".
                                LoginXhBean loginXhBean = new LoginXhBean();

                                loginXhBean.setXh_username(loginBean.getData().getAltUsername());

                                if (loginBean.getData().getAutoLogin()) {
                                    loginXhBean.setIs_default("1");

                                } else {
                                    loginXhBean.setIs_default("0");

                                }
                                if (callBlack != null) {
                                    callBlack.mobilesucesss(loginXhBean);
                                }

                                // The captcha fields are cleared only after the listener has been
                                // notified, so the listener still sees the values used for this
                                // request.
                                Constants.captcharandstr = "";
                                Constants.captchaticket = "";
                                Constants.isVerifyFalse = false;

                            } else if (code.equals("-10")) {
                                String msg = jsonObject.getString("msg");
                                ToastCommom.ToastShow(MaiySDKManager.getInstance().mApplication, msg, 2000, 0);
                                EventBus.getDefault().post(new AccountErrorEvent());

                            } else {

                                // Any other code just clears the captcha fields; no event or toast
                                // tells the UI about it.
                                Constants.captcharandstr = "";
                                Constants.captchaticket = "";
                                Constants.isVerifyFalse = false;

                            }


                        }, new BooException() {
                            @Override
                            protected void handleException(Throwable throwable) {
                                // Transport or parsing errors are logged only.
                                LogUtil.d("UserInfoManager-== throwable   " + throwable.getMessage());
                            }
                        })
        );
    }


    /**
     * 账号登录
     */

    public void getAccountLogin(final LoginAccountBean accountLoginBean, final int fromType, final Activity activity) {
        // fromType decides where a successful login goes next. With 1 the result goes to the
        // listener. With any other value, this method goes on to the sub-account step itself using
        // the given activity.
        LogUtil.d("UserInfoManager-== loginBean   " + accountLoginBean.getUsername());
        GameSDKService gameSDKService = new GameSDKService();
        compositeDisposable.add(gameSDKService.getGameSdkApi().accountLogin(accountLoginBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String json) throws Exception {
                        JSONObject jsonObject = new JSONObject(json);

                        String code = jsonObject.getString("code");

                        LogUtil.d("UserInfoManager-== code   " + code);
                        if (code.equals("-5")) {
                            String captchaUrl = jsonObject.getString("captchaUrl");
                            // A captcha demand from account login uses flow id 2.
                            EventBus.getDefault().post(new GameVerifyEvent(captchaUrl, 2));

                        } else if (code.equals("0")) {
                            LoginMobileSucessBean loginBean = JSONUtils.fromJson(json, LoginMobileSucessBean.class);

                            LoginSucessEvent loginSucessEvent = new LoginSucessEvent();
                            loginSucessEvent.setIs_authentication(loginBean.getData().getIs_authentication());
                            loginSucessEvent.setToken(loginBean.getData().getToken());
                            loginSucessEvent.setUsername(loginBean.getData().getUsername());
                            // Unlike loginMobile, the password saved here is the one the user
                            // typed into accountLoginBean, not a value from the reply.
                            PreferenceManager.getInstance().setAccountPass(accountLoginBean.getPassword());

                            PreferenceManager.getInstance().setAccessToken(loginBean.getData().getToken());

                            PreferenceManager.getInstance().setUserName(loginBean.getData().getUsername());
                            PreferenceManager.getInstance().setAuthentication(loginBean.getData().getIs_authentication());

                            LogUtil.d("UserInfoManager-== throwable 登录成功  ");
                            // With fromType 1, the listener gets altUsername and the autoLogin
                            // flag mapped to is_default "1"/"0", the same mapping as loginMobile.
                            // If no listener is set, nothing happens after the preferences are
                            // written.
                            if (fromType == 1) {
                                if (callBlack != null) {
                                    LoginXhBean loginXhBean = new LoginXhBean();
                                    loginXhBean.setXh_username(loginBean.getData().getAltUsername());

                                    if (loginBean.getData().getAutoLogin()) {
                                        loginXhBean.setIs_default("1");

                                    } else {
                                        loginXhBean.setIs_default("0");

                                    }
                                    callBlack.mobilesucesss(loginXhBean);

                                }
                            } else {
                                // Otherwise a non-empty altUsername starts an immediate
                                // sub-account login with is_default "1". setXhAuto(true) follows
                                // the call, but that is fine: the xh reply is delivered on the
                                // main thread only after this handler returns, so getGameXhLogin
                                // reads XhAuto as true.
                                if (loginBean.getData().getAltUsername() != null && !TextUtils.isEmpty(loginBean.getData().getAltUsername())) {
                                    LoginXhBean loginXhBean = new LoginXhBean();

                                    loginXhBean.setXh_username(loginBean.getData().getAltUsername());
                                    loginXhBean.setIs_default("1");
                                    getGameXhLogin(loginXhBean, activity);
                                    PreferenceManager.getInstance().setXhAuto(true);

                                } else {
                                    // With no sub-account name, the user picks one in the xh
                                    // dialog; XhAuto is set false and RemoveEvent is posted.
                                    MaiySDKManager.getInstance().openLoginXhDialog(activity);
                                    PreferenceManager.getInstance().setXhAuto(false);
                                    EventBus.getDefault().post(new RemoveEvent());

                                }

                            }
                            Constants.captcharandstr = "";
                            Constants.captchaticket = "";
                            Constants.isVerifyFalse = false;

                        } else if (code.equals("-10")) {
                            // Code "-10" always toasts the msg and posts AccountErrorEvent,
                            // whatever fromType is.
                            String msg = jsonObject.getString("msg");
                            ToastCommom.ToastShow(MaiySDKManager.getInstance().mApplication, msg, 2000, 0);
                            EventBus.getDefault().post(new AccountErrorEvent());

                        } else {

                            Constants.captcharandstr = "";
                            Constants.captchaticket = "";
                            Constants.isVerifyFalse = false;

                            // For other failure codes, AccountErrorEvent is posted only for
                            // fromType other than 1; the fromType 1 caller gets neither an event
                            // nor a callback.
                            if (fromType != 1) {
                                EventBus.getDefault().post(new AccountErrorEvent());
                            }
                        }
                    }

                }, new BooException() {
                    @Override
                    protected void handleException(Throwable throwable) {
                        LogUtil.d("UserInfoManager-== throwable  AccountErrorEvent " + throwable.getMessage());
                        // The throwable's message is toasted in every case; the error event
                        // follows the same fromType rule as the failure branch above.
                        ToastCommom.ToastShow(MaiySDKManager.getInstance().mApplication, throwable.getMessage(), 2000, 0);
                        if (fromType != 1) {
                            EventBus.getDefault().post(new AccountErrorEvent());
                        }


                    }
                }));

    }


    /**
     * 注册登录
     *
     * @param loginBean
     */
    public void getRegister(final LoginAccountBean loginBean) {
        // Account registration. A success logs the new account straight in: its token and name are
        // stored as the current session.
        GameSDKService gameSDKService = new GameSDKService();
        LogUtil.d("UserInfoManager-== loginBean  " + loginBean.getUsername());
        compositeDisposable.add(gameSDKService.getGameSdkApi()
                .signRegister(loginBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String json) throws Exception {
                        JSONObject jsonObject = new JSONObject(json);

                        String code = jsonObject.getString("code");
                        LogUtil.d("UserInfoManager-== code   " + code);

                        if (code.equals("-5")) {
                            String captchaUrl = jsonObject.getString("captchaUrl");
                            // A captcha demand from registration uses flow id 3.
                            EventBus.getDefault().post(new GameVerifyEvent(captchaUrl, 3));

                        } else if (code.equals("0")) {

                            RegisterSucessBean registerSucessBean = JSONUtils.fromJson(json, RegisterSucessBean.class);

                            LoginSucessEvent loginSucessEvent = new LoginSucessEvent();
                            loginSucessEvent.setToken(registerSucessBean.getData().getToken());
                            loginSucessEvent.setUsername(registerSucessBean.getData().getUsername());

                            // A new account is saved as not authenticated ("0"), and the password
                            // saved is the one the user typed. Later xh logins therefore write
                            // isAuth 0 until authMember succeeds.
                            PreferenceManager.getInstance().setAccessToken(registerSucessBean.getData().getToken());

                            PreferenceManager.getInstance().setUserName(registerSucessBean.getData().getUsername());
                            PreferenceManager.getInstance().setAuthentication("0");
                            PreferenceManager.getInstance().setAccountPass(loginBean.getPassword());

                            LogUtil.d("UserInfoManager-== throwable 注册成功  ");
                            // Refreshes the cached random name silently (type 0), so the next
                            // registration form can offer a new one.
                            getRamdomName(0);


                            // The listener gets an empty LoginXhBean, so after registration there
                            // is no preselected sub-account and is_default is left unset.
                            if (callBlack != null) {
                                LoginXhBean loginXhBean = new LoginXhBean();

                                callBlack.mobilesucesss(loginXhBean);
                            }
                            Constants.captcharandstr = "";
                            Constants.captchaticket = "";
                            Constants.isVerifyFalse = false;

                        } else if (code.equals("-10")) {
                            // Same "-10" handling as the login methods: a toast with the server
                            // msg, then AccountErrorEvent.
                            String msg = jsonObject.getString("msg");
                            ToastCommom.ToastShow(MaiySDKManager.getInstance().mApplication, msg, 2000, 0);
                            EventBus.getDefault().post(new AccountErrorEvent());

                        } else {
                            // Other codes only clear the captcha fields.
                            Constants.captcharandstr = "";
                            Constants.captchaticket = "";
                            Constants.isVerifyFalse = false;
                        }
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable throwable) {
                        LogUtil.d("UserInfoManager-== getRegister   " + throwable.getMessage());
                        // Network or parse errors are shown to the user as a toast with the
                        // throwable's message.
                        ToastCommom.ToastShow(MaiySDKManager.getInstance().mApplication, throwable.getMessage(), 2000, 0);
                    }
                }));
    }

    /**
     * 添加小号
     *
     * @param addXhBean
     */

    public void addXiaoHao(AddXhBean addXhBean) {
        GameSDKService gameSDKService = new GameSDKService();
        LogUtil.d("UserInfoManager-== loginBean  " + addXhBean.getXh_name());
        // Sub-account creation. The reply is turned straight into an AddXhSucessBean rather than
        // read as raw JSON.
        compositeDisposable.add(gameSDKService.getGameSdkApi()
                .getAddXh(addXhBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddXhSucessBean>() {
                    @Override
                    public void accept(AddXhSucessBean addXhSucessBean) throws Exception {
                        if (addXhSucessBean.getCode().equals("0")) {
                        }
                    }

                }, new BooException() {
                    @Override
                    protected void handleException(Throwable throwable) {
                        LogUtil.d("UserInfoManager-== throwable   " + throwable.getMessage());
                        // On failure the throwable's message is logged and toasted.
                        ToastCommom.ToastShow(MaiySDKManager.getInstance().mApplication, throwable.getMessage(), 2000, 0);
                    }
                }));
    }

    /*
    忘记密码
     */

    public void updatePassword(UpdatePasswordBean updatePasswordBean) {
        GameSDKService gameSDKService = new GameSDKService();
        compositeDisposable.add(
                gameSDKService.getGameSdkApi()
                        .updatePassword(updatePasswordBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(json -> {

                            // The reply is read as raw JSON so the "-10" msg can be shown without
                            // a bean.
                            JSONObject jsonObject = new JSONObject(json);

                            String code = jsonObject.getString("code");

                            if (code.equals("0")) {
                                // On success the new password from the request replaces the stored
                                // one. Saved-account records written by later xh logins then carry
                                // it, and UpdatePasswordEvent is posted.
                                PreferenceManager.getInstance().setAccountPass(updatePasswordBean.getPassword());

                                UpdatePsSucessBean sucessBean = JSONUtils.fromJson(json, UpdatePsSucessBean.class);


                                EventBus.getDefault().post(new UpdatePasswordEvent());

                            } else if (code.equals("-10")) {
                                // Code "-10" only shows the msg; no event is posted, and any other
                                // non-zero code passes silently.
                                String msg = jsonObject.getString("msg");
                                ToastCommom.ToastShow(MaiySDKManager.getInstance().mApplication, msg, 2000, 0);

                            }


                        }, new BooException() {
                            @Override
                            protected void handleException(Throwable throwable) {
                                LogUtil.d("UserInfoManager-== throwable  updatePassword " + throwable.getMessage());
                                // Errors are toasted with the throwable's message.
                                ToastCommom.ToastShow(MaiySDKManager.getInstance().mApplication, throwable.getMessage(), 2000, 0);

                            }
                        })
        );
    }


    /*
  实名认证
   */

    public void authMember(AuthMemberBean authMemberBean) {
        GameSDKService gameSDKService = new GameSDKService();
        compositeDisposable.add(
                gameSDKService.getGameSdkApi().authentication(authMemberBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<UpdatePsSucessBean>() {
                            @Override
                            public void accept(UpdatePsSucessBean updatePsSucessBean) throws Exception {
                                // Only a "0" reply marks the user as authenticated ("1") in
                                // preferences. The xh login methods turn that into isAuth 1 when
                                // they save the account. Failures are only logged.
                                if (updatePsSucessBean.getCode().equals("0")) {
                                    LogUtil.d("UserInfoManager-== updatePassword   实名认证");
                                    PreferenceManager.getInstance().setAuthentication("1");

                                }
                            }
                        }, new BooException() {
                            @Override
                            protected void handleException(Throwable throwable) {
                                LogUtil.d("UserInfoManager-== throwable   " + throwable.getMessage());

                            }
                        })
        );
    }

    /*
      暂停按钮的时候 是是否绑定手机
       */
    public void isBindPhone(GameUserBean gameUserBean) {
        // Looks up whether the user has a bound phone number and broadcasts the answer to
        // whichever screen is listening.
        Log.d(TAG, "UserInfoManager-== GameUserBean" + gameUserBean.getUsername());
        GameSDKService gameSDKService = new GameSDKService();
        compositeDisposable.add(
                gameSDKService.getGameSdkApi().isBindMobile(gameUserBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(json -> {

                            JSONObject jsonObject = new JSONObject(json);

                            String code = jsonObject.getString("code");

                            // On "0" the bean is parsed, and BindPhoneEvent carries the server's
                            // is_bind value and mobile number as they came back.
                            if (code.equals("0")) {

                                BindMobileSucess bindMobileSucess = JSONUtils.fromJson(json, BindMobileSucess.class);

                                if (bindMobileSucess.getCode().equals("0")) {
                                    Log.d(TAG, "UserInfoManager-== 忘记密码");

                                    BindPhoneEvent bindPhoneEvent = new BindPhoneEvent();
                                    bindPhoneEvent.setIs_bind(bindMobileSucess.getData().getIs_bind());
                                    bindPhoneEvent.setMobile(bindMobileSucess.getData().getMobile());
                                    EventBus.getDefault().post(bindPhoneEvent);

                                }

                            } else if (code.equals("-10")) {
                                // Code "-10" shows the msg; other codes do nothing.
                                String msg = jsonObject.getString("msg");
                                ToastCommom.ToastShow(MaiySDKManager.getInstance().mApplication, msg, 2000, 0);

                            }

                        }, new BooException() {
                            @Override
                            protected void handleException(Throwable throwable) {
                                LogUtil.d("UserInfoManager-== throwable isBindPhone  " + throwable.getMessage());
                                // Errors are logged and toasted.
                                ToastCommom.ToastShow(MaiySDKManager.getInstance().mApplication, throwable.getMessage(), 2000, 0);
                            }
                        })
        );

    }

    /**
     * 获取暂停按钮的弹窗（如果已经点击过弹窗，就不再调用这个接口）
     */
    public void getSuspension() {
        LogUtil.e("UserInfoManager-== updatePassword   getSuspension" + Constants.isClickActivity);
        // Once a suspension message has been shown, isClickActivity is true and later calls return
        // before any request. Nothing in this class sets it back to false.
        if (Constants.isClickActivity) {
                return;
        }
        GameSDKService gameSDKService = new GameSDKService();
        compositeDisposable.add(
                gameSDKService.getGameSdkApi().getSuspension()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<SuspensionBean>() {
                            @Override
                            public void accept(SuspensionBean suspensionBean) throws Exception {
                                if (suspensionBean.getCode().equals("0")) {
                                    SuspensionEvent suspensionEvent = new SuspensionEvent();
                                    suspensionEvent.setMsg(suspensionBean.getData().getMsg());
                                    suspensionEvent.setUrl(suspensionBean.getData().getUrl());
                                    // A message counts only when msg is non-null and url is
                                    // non-null and non-empty. If either check fails, nothing is
                                    // shown and the flag stays false, so the next call asks again.
                                    if (suspensionBean.getData().getMsg()!=null&&suspensionBean.getData().getUrl()!=null&&!suspensionBean.getData().getUrl().equals("")){
                                        EventBus.getDefault().post(suspensionEvent);
                                        // The flag is set before the RoundView display, right
                                        // after the event is posted, so a second call during
                                        // display cannot fetch again.
                                        Constants.isClickActivity=true;

                                        // Besides the EventBus post, the message is passed
                                        // straight to the RoundView singleton for display.
                                        RoundView.getInstance().showRoundMsg(suspensionEvent);

                                    }

                                }
                            }
                        }, new BooException() {
                            @Override
                            protected void handleException(Throwable throwable) {
                                LogUtil.d("UserInfoManager-== throwable   " + throwable.getMessage());

                            }
                        })
        );
    }
    /**
     * 获取活动推送的状态
     */
    public void getActivityStatus() {
        LogUtil.e("UserInfoManager   gameActivityStatus  00000");
        GameSDKService gameSDKService = new GameSDKService();
        compositeDisposable.add(
                gameSDKService.getGameSdkApi().getActivityStatus()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<GameActivityStatus>() {
                            @Override
                            public void accept(GameActivityStatus gameActivityStatus) throws Exception {
                                if (gameActivityStatus.getCode().equals("0")) {
                                    LogUtil.e("UserInfoManager   gameActivityStatus  " + gameActivityStatus.getData().getIs_show());

                                    // The mapping is inverted: is_show "1" stores false and any
                                    // other value stores true. For example, is_show "0" stores
                                    // true.
                                    if (gameActivityStatus.getData().getIs_show().equals("1")) {
                                        LogUtil.e("UserInfoManager   gameActivityStatus  33333");

                                        PreferenceManager.getInstance().setActivityStatus(false);

                                    } else {
                                            PreferenceManager.getInstance().setActivityStatus(true);


                                    }
                                    // GameActivityEvent is posted for every "0" reply, whichever
                                    // value was stored, so listeners should read the preference
                                    // rather than assume a change.
                                    EventBus.getDefault().post(new GameActivityEvent());
                                }
                            }
                        }, new BooException() {
                            @Override
                            protected void handleException(Throwable throwable) {
                                LogUtil.d("UserInfoManager-== throwable   " + throwable.getMessage());

                            }
                        })
        );
    }
    /**
     * 开启心跳链接
     *
     * @param context
     */
    public void startHeartbeat(Context context) {
        // The socket service starts only when the stored game login status is true; otherwise the
        // call does nothing. This class reads that status but never writes it.
        if (!PreferenceManager.getInstance().getGameLoginStatus()) {
            return;
        }

        WebSocketService.startService(context);
    }

    /*
   判断游戏是否是变速变态游戏
    */

    public void getGameIsChange() {
        GameSDKService gameSDKService = new GameSDKService();

        compositeDisposable.add(
                gameSDKService.getGameSdkApi()
                        .isChangeSpeedv()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<GameIsChangeBean>() {
                            @Override
                            public void accept(GameIsChangeBean gameIsChangeBean) throws Exception {
                                // Writes the same speed preference as getSdkAppInfo with the same
                                // rule: only is_change "1" gives true.
                                if (gameIsChangeBean.getCode().equals("0")) {
                                        if (gameIsChangeBean.getData().getIs_change().equals("1")){
                                            PreferenceManager.getInstance().setIsChangeSpeedv(true);
                                        }else {
                                            PreferenceManager.getInstance().setIsChangeSpeedv(false);

                                        }
                                }
                            }
                        }, new BooException() {
                            @Override
                            protected void handleException(Throwable throwable) {
                                LogUtil.d("UserInfoManager-== throwable   " + throwable.getMessage());

                            }
                        })
        );

    }

    /**
     * 小號登錄
     *
     * @param loginXhBean
     * @param context
     */
    public void getXhLogin(final LoginXhBean loginXhBean, final Context context) {
        // XhAuto is turned off only when is_default is exactly "0"; a null bean, a null is_default
        // or any other value turns it on. For example, is_default "1" or null both give XhAuto
        // true.
        if (loginXhBean != null && loginXhBean.getIs_default() != null && loginXhBean.getIs_default().equals("0")) {
            PreferenceManager.getInstance().setXhAuto(false);
        } else {
            PreferenceManager.getInstance().setXhAuto(true);

        }
        // A pending switch target saved in preferences overrides the bean's sub-account name, so
        // an account switch picked elsewhere wins over the caller's choice.
        if (!TextUtils.isEmpty(PreferenceManager.getInstance().getSwitchXh())) {
            loginXhBean.setXh_username(PreferenceManager.getInstance().getSwitchXh());
        }

        //小号登录
        GameSDKService gameSDKService = new GameSDKService();
        compositeDisposable.add(gameSDKService.getGameSdkApi()
                .loginXh(loginXhBean.getXh_username(), loginXhBean.getIs_default())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String json) throws Exception {
                        // The switch target is cleared as soon as any reply arrives, success or
                        // failure. The error handler below does not clear it, so after a network
                        // error the same target is used on the next attempt.
                        PreferenceManager.getInstance().setSwitchXh("");

                        JSONObject jsonObject = new JSONObject(json);
                        String code = jsonObject.getString("code");

                        LogUtil.d("UserInfoManager-== code   " + code);

                        // The sub-account name is stored before the record is built, because
                        // setXh_name reads it back from preferences.
                        if (code.equals("0")) {
                            PreferenceManager.getInstance().setXHUserName(loginXhBean.getXh_username());

                            //保存登录信息,首页登录过自动登录进行保存

                            SaveAccountBean saveAccountBean = new SaveAccountBean();
                            // Phone and username both get the main account's stored username; the
                            // token and password come from what the earlier main-account login
                            // saved.
                            saveAccountBean.setPhone(PreferenceManager.getInstance().getUserName());
                            saveAccountBean.setXh_name(PreferenceManager.getInstance().getXHUserName());
                            saveAccountBean.setUsername(PreferenceManager.getInstance().getUserName());
                            saveAccountBean.setToken(PreferenceManager.getInstance().getAccessToken());
                            saveAccountBean.setAutoXh(PreferenceManager.getInstance().getXhAuto());
                            LogUtil.e("query11111-== getXhAuto   " + PreferenceManager.getInstance().getXhAuto());
                            saveAccountBean.setPassword(PreferenceManager.getInstance().getAccountPass());
                            // Only an authentication value of exactly "0" is saved as isAuth 0;
                            // anything else saves 1. For example, after registration the value is
                            // "0", giving 0, and after authMember it is "1", giving 1.
                            if (PreferenceManager.getInstance().getAuthentication().equals("0")) {
                                saveAccountBean.setIsAuth(0);

                            } else {
                                saveAccountBean.setIsAuth(1);

                            }
                            saveAccountBean.setPackage_name(context.getPackageName());
                            saveAccountBean.setUpdateDate(System.currentTimeMillis());
                            // The record is written through GameFileUtils keyed by this app's
                            // package name and the current time, so the latest login can be
                            // offered for auto-login later.
                            GameFileUtils.newInstance(context).saveServerInfo(saveAccountBean);

                            LogUtil.e("query11111-== getSdkAppInfo   登录成功");
                            XhSucessBean xhSucessBean = JSONUtils.fromJson(json, XhSucessBean.class);

                            // The sign and login time from the reply are kept in preferences for
                            // later use by other parts of the SDK.
                            PreferenceManager.getInstance().setGameAppSign(xhSucessBean.getData().getSign());
                            PreferenceManager.getInstance().setGameLoginTime(xhSucessBean.getData().getLogintime());
                            LoginXhEvent loginXhEvent = new LoginXhEvent();

                            // LoginXhEvent is posted before GameSDKEvent, and both come before the
                            // suspension and activity-status queries start.
                            EventBus.getDefault().post(loginXhEvent);
                            LogUtil.e("Test001 GameSDKEvent 發生廣播");
                            GameSDKEvent gameSDKEvent = new GameSDKEvent();
                            EventBus.getDefault().post(gameSDKEvent);
                            // The suspension popup and activity status are fetched only after a
                            // successful sub-account login; getSuspension skips its request if a
                            // message was already shown.
                            getSuspension();
                            getActivityStatus();
                        } else {
                            if (!code.equals("0")) {
                                // On failure the toast shows the server msg, or the code itself
                                // when msg is absent; for example "-3" with no msg shows "-3".
                                // Code "-10" gives no toast. AccountErrorEvent is posted for every
                                // failure code.
                                String msg = jsonObject.optString("msg", code);
                                if (!code.equals("-10")) {
                                    ToastCommom.ToastShow(MaiySDKManager.getInstance().mApplication, msg, 2000, 0);
                                }
                            }
                            EventBus.getDefault().post(new AccountErrorEvent());
                        }
                    }

                }, new BooException() {
                    @Override
                    protected void handleException(Throwable throwable) {
                        // A network or parse error is toasted and reported as AccountErrorEvent,
                        // the same as a failure code.
                        ToastCommom.ToastShow(MaiySDKManager.getInstance().mApplication, throwable.getMessage(), 2000, 0);
                        EventBus.getDefault().post(new AccountErrorEvent());

                    }
                }));

    }

    public void getIsUpdateGame(Activity activity) {
    }
/**
     * 获取游戏是否存在更新
     */
        public void updateGame(final Activity activity) {
            // Checks for a game update and opens the update dialog on the given activity when the
            // server reports one.
            LogUtil.d("getIsUpdateGame-== updatePassword   更新001");
        GameSDKService gameSDKService = new GameSDKService();
        compositeDisposable.add(
                gameSDKService.getGameSdkApi().getDetectionUpdate()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(json -> {
                            String code = new JSONObject(json).getString("code");
                            LogUtil.d("getIsUpdateGame-== updatePassword   游戏是否存在更新" + code);

                            if (code.equals("0")) {
                                GameUpdateBean gameUpdateBean = JSONUtils.fromJson(json, GameUpdateBean.class);

                                LogUtil.d("getIsUpdateGame-== updatePassword   获取悬浮窗");

                                // Only status 1 opens the update dialog; any other status does
                                // nothing visible.
                                if (gameUpdateBean.getData().getStatus() == 1) {
                                        MaiySDKManager.getInstance().openUpdateGame(activity, gameUpdateBean);
                                }


                            } else if (code.equals("-10")) {
                                // Code "-10" posts GameUpdateEvent with a new, empty bean instead
                                // of the server data; other non-zero codes do nothing.
                                EventBus.getDefault().post(new GameUpdateEvent(new GameUpdateBean()));
                            }


                        }, new BooException() {
                            @Override
                            protected void handleException(Throwable throwable) {
                                // Errors are only logged, so a failed check shows no dialog.
                                LogUtil.d("UserInfoManager-== throwable   " + throwable.getMessage());

                            }
                        })
        );

    }

    /**
     * 解除RX綁定
     */
    public void stop() {
        // Disposes every pending request, so none of their success or error handlers will run. New
        // calls after this are still tracked, because clear() keeps the container open.
        compositeDisposable.clear();
    }


    /**
     * Listener for login results, set with setActionCallBlack.
     */
    public interface ActionCallBlack {
        /**
         * Called after phone login, after account login with fromType 1, and after registration
         * with an empty bean.
         */
        void mobilesucesss(LoginXhBean loginXhBean);

        void mobileFail(String msg);

        /**
         * Called by getGameXhLogin on success; the bean passed has xh_username set to the main
         * account's username, not the sub-account name.
         */
        void xhLoginSucess(LoginXhBean loginXhBean);


    }

    /**
     * Replaces any previous listener; passing null turns the callbacks off.
     */
    public void setActionCallBlack(ActionCallBlack callBlack) {
        this.callBlack = callBlack;
    }

    /**
     * 獲取登錄盒子信息
     */
    public void getGameBoxInfo(final Activity activity, final AppLoginBean appLoginBean) {
        // Login handed over from the app box. A captcha demand opens the verify dialog directly
        // instead of posting an event.
        LogUtil.e("query11111-== getBoxLoginInfo   00000");

        GameSDKService gameSDKService = new GameSDKService();

        compositeDisposable.add(
                gameSDKService.getGameSdkApi()
                        .getAppLogin(appLoginBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(json -> {

                            JSONObject jsonObject = new JSONObject(json);

                            String code = jsonObject.getString("code");
                            LogUtil.e("UserInfoManager-== code   " + code);
                            if (code.equals("-5")) {
                                String captchaUrl = jsonObject.getString("captchaUrl");
                                // The verify dialog needs the activity, which is why this method,
                                // unlike the others, takes one.
                                MaiySDKManager.getInstance().openkeVerify(activity, captchaUrl);

                            } else if (code.equals("0")) {
                                AppLoginSucessBean loginBean = JSONUtils.fromJson(json, AppLoginSucessBean.class);

                                // The authentication value is joined with "" to store its text
                                // form, for example 1 becomes "1". The xh login methods compare
                                // that text with "0".
                                PreferenceManager.getInstance().setAccessToken(loginBean.getData().getToken());
                                PreferenceManager.getInstance().setUserName(loginBean.getData().getUsername());
                                PreferenceManager.getInstance().setAuthentication(loginBean.getData().getIs_authentication() + "");
                                PreferenceManager.getInstance().setAccountPass(loginBean.getData().getPassword());

                                // Suspension and activity status are fetched here, right after the
                                // main login and before the sub-account step, unlike getXhLogin,
                                // which fetches them after.
                                getSuspension();
                                getActivityStatus();

                                // Auto-login needs a non-null altUsername and autoLogin true. Then
                                // GameBoxXhEvent is posted, a loading view is shown and the
                                // sub-account login starts with is_default "1".
                                if (loginBean.getData().getAltUsername() != null && loginBean.getData().isAutoLogin()) {
                                    LogUtil.e("query11111-== 盒子过来的直接登录   00000");

                                    GameBoxXhEvent gameBoxXhEvent = new GameBoxXhEvent();
                                    EventBus.getDefault().post(gameBoxXhEvent);

                                    LoginXhBean loginXhBean = new LoginXhBean();
                                    loginXhBean.setXh_username(loginBean.getData().getAltUsername());
                                    loginXhBean.setIs_default("1");
                                    MaiySDKManager.getInstance().loginLoading(activity, 0);

                                    getGameXhLogin(loginXhBean, activity);
                                    // Written after the async call starts; the xh reply is handled
                                    // later on the main thread, so it is already true by the time
                                    // getGameXhLogin saves the account record.
                                    PreferenceManager.getInstance().setXhAuto(true);

                                } else {
                                    // Otherwise the user picks a sub-account in the xh dialog, and
                                    // XhAuto is turned off.
                                    MaiySDKManager.getInstance().openLoginXhDialog(activity);
                                    PreferenceManager.getInstance().setXhAuto(false);

                                }
                                Constants.captcharandstr = "";
                                Constants.captchaticket = "";
                                Constants.isVerifyFalse = false;

                            } else {

                                // Other codes clear the captcha fields and show nothing.
                                Constants.captcharandstr = "";
                                Constants.captchaticket = "";
                                Constants.isVerifyFalse = false;
                            }

                        }, new BooException() {
                            @Override
                            protected void handleException(Throwable throwable) {
                                LogUtil.d("UserInfoManager-== throwable  getGameBoxInfo " + throwable.getMessage());
                                // Errors are toasted with the throwable's message.
                                ToastCommom.ToastShow(MaiySDKManager.getInstance().mApplication, throwable.getMessage(), 2000, 0);

                            }
                        })
        );

    }

    /**
     * 小號登錄
     *
     * @param loginXhBean
     * @param context
     */
    public void getGameXhLogin(final LoginXhBean loginXhBean, final Context context) {
        // Sub-account login used by the internal flows. Unlike getXhLogin, it leaves XhAuto and
        // the pending switch name alone, skips the suspension and activity queries, and reports
        // success to the listener.
        LogUtil.e("query11111-== getSdkAppInfo   getXhLogin");

        //小号登录
        GameSDKService gameSDKService = new GameSDKService();
        compositeDisposable.add(gameSDKService.getGameSdkApi()
                .loginXh(loginXhBean.getXh_username(), loginXhBean.getIs_default())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String json) throws Exception {
                        JSONObject jsonObject = new JSONObject(json);
                        String code = jsonObject.getString("code");

                        LogUtil.d("UserInfoManager-== code   " + code);

                        // On success it saves the same account record as getXhLogin; the autoXh
                        // value is whatever the caller stored in XhAuto before the reply arrived.
                        if (code.equals("0")) {
                            PreferenceManager.getInstance().setXHUserName(loginXhBean.getXh_username());


                            //保存登录信息
                            SaveAccountBean saveAccountBean = new SaveAccountBean();
                            saveAccountBean.setPhone(PreferenceManager.getInstance().getUserName());
                            saveAccountBean.setXh_name(PreferenceManager.getInstance().getXHUserName());
                            saveAccountBean.setUsername(PreferenceManager.getInstance().getUserName());
                            saveAccountBean.setToken(PreferenceManager.getInstance().getAccessToken());
                            saveAccountBean.setPassword(PreferenceManager.getInstance().getAccountPass());
                            // Same rule as in getXhLogin: only "0" gives isAuth 0, and any other
                            // stored value gives 1.
                            if (PreferenceManager.getInstance().getAuthentication().equals("0")) {
                                saveAccountBean.setIsAuth(0);

                            } else {
                                saveAccountBean.setIsAuth(1);

                            }
                            saveAccountBean.setPackage_name(context.getPackageName());
                            saveAccountBean.setUpdateDate(System.currentTimeMillis());
                            saveAccountBean.setAutoXh(PreferenceManager.getInstance().getXhAuto());
                    LogUtil.e("query11111 getGameLoginStatus:   00000 ===newInstance.newI  ");
                            // The record is written to file before the events go out, so listeners
                            // that read saved accounts see this login.
                            GameFileUtils.newInstance(context).saveServerInfo(saveAccountBean);

                            LogUtil.e("query11111-== getSdkAppInfo   登录成功");
                            XhSucessBean xhSucessBean = JSONUtils.fromJson(json, XhSucessBean.class);

                            // The sign and login time from the reply replace the stored values, as
                            // in getXhLogin.
                            PreferenceManager.getInstance().setGameAppSign(xhSucessBean.getData().getSign());
                            PreferenceManager.getInstance().setGameLoginTime(xhSucessBean.getData().getLogintime());

                            LoginXhEvent loginXhEvent = new LoginXhEvent();
                            EventBus.getDefault().post(loginXhEvent);
                            // The bean for the listener holds the main account's username from
                            // preferences, not the sub-account just logged into.
                            LoginXhBean xhBean = new LoginXhBean();
                            xhBean.setXh_username(PreferenceManager.getInstance().getUserName());
                            GameSDKEvent gameSDKEvent = new GameSDKEvent();
                            EventBus.getDefault().post(gameSDKEvent);
                            // Runs after LoginXhEvent and GameSDKEvent have been posted; if no
                            // listener is set, only the events report the success.
                            if (callBlack != null) {
                                callBlack.xhLoginSucess(xhBean);

                            }

                        } else {
                            if (!code.equals("0")) {
                                // Failure handling matches getXhLogin: the toast shows the server
                                // msg or the code, except for "-10", and AccountErrorEvent is
                                // posted in every case.
                                String msg = jsonObject.optString("msg", code);
                                if (!code.equals("-10")) {
                                    ToastCommom.ToastShow(MaiySDKManager.getInstance().mApplication, msg, 2000, 0);
                                }
                            }
                            EventBus.getDefault().post(new AccountErrorEvent());
                        }
                    }

                }, new BooException() {
                    @Override
                    protected void handleException(Throwable throwable) {
                        LogUtil.d("UserInfoManager-== throwable  getGameXhLogin " + throwable.getMessage());
                        // On a network or parse error, the event is posted before the toast
                        // appears.
                        EventBus.getDefault().post(new AccountErrorEvent());
                        ToastCommom.ToastShow(MaiySDKManager.getInstance().mApplication, throwable.getMessage(), 2000, 0);
                    }
                }));

    }

    public void setRoleMsg(GameUploadRoleBean gameUploadRoleBean) {
        // Uploads the game role data through GameRandomService. The reply body is ignored, and
        // only errors are logged.
        GameRandomService gameRandomService = new GameRandomService();
        compositeDisposable.add(gameRandomService.getRamdomSdkApi()
                .gameSetRole(gameUploadRoleBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String json) throws Exception {

                    }

                }, new BooException() {
                    @Override
                    protected void handleException(Throwable throwable) {
                        LogUtil.d("UserInfoManager-== throwable   " + throwable.getMessage());
                    }
                }));

    }


}
