/*
 * Retrofit endpoints of the account server, built by GameSDKService.getGameSdkApi. Each call
 * returns an RxJava Observable, so no request is sent until it is subscribed. Calls typed
 * Observable<String> hand back the raw body through the scalars converter that GameSDKService
 * registers ahead of Gson, and leave parsing to the caller. The others are parsed by Gson straight
 * into their bean. The @Body beans are serialized by Gson with their field names as JSON keys, so
 * renaming a bean field changes what the server receives.
 */
package com.game.sdk.api;

import com.game.sdk.api.bean.AddXhBean;
import com.game.sdk.api.bean.AddXhSucessBean;
import com.game.sdk.api.bean.AppLoginBean;
import com.game.sdk.api.bean.AuthMemberBean;
import com.game.sdk.api.bean.GameActivityStatus;
import com.game.sdk.api.bean.GameIsChangeBean;
import com.game.sdk.api.bean.GameUserBean;
import com.game.sdk.api.bean.LoginAccountBean;
import com.game.sdk.api.bean.LoginMobileBean;
import com.game.sdk.api.bean.SuspensionBean;
import com.game.sdk.api.bean.UpdatePasswordBean;
import com.game.sdk.api.bean.UpdatePsSucessBean;
import com.game.sdk.login.LoginBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface GameSDKApi {

    @POST("sms/code")
    Observable<String> getSmsCode(@Body LoginBean loginBean);

    @GET("sdk/info")
    Observable<String> getSdkInfo();

    @POST("login/mobile")
    Observable<String> mobileLogin(@Body LoginMobileBean loginMobileBean);

    @POST("login/account")
    Observable<String> accountLogin(@Body LoginAccountBean loginAccountBean);

    @POST("register")
    Observable<String> signRegister(@Body LoginAccountBean loginAccountBean);

    @POST("xh/add")
    Observable<AddXhSucessBean> getAddXh(@Body AddXhBean addXhBean);

    @POST("password/update")
    Observable<String> updatePassword(@Body UpdatePasswordBean updatePasswordBean);

    @POST("authentication")
    Observable<UpdatePsSucessBean> authentication(@Body AuthMemberBean authMemberBean);

    @POST("mobile/bind")
    Observable<String> isBindMobile(@Body GameUserBean gameUserBean);

    @GET("suspension")
    Observable<SuspensionBean> getSuspension();

    @GET("activity/status")
    Observable<GameActivityStatus> getActivityStatus();

    @GET("speed/change")
    Observable<GameIsChangeBean> isChangeSpeedv();

    /**
     * Sent as a form body rather than JSON, so the two values travel as xh_username and is_default
     * pairs, with is_default following the meaning given in LoginXhBean.
     */
    @FormUrlEncoded
    @POST("login/xh")
    Observable<String> loginXh(@Field("xh_username") String xh_username, @Field("is_default") String is_default);

    @GET("update")
    Observable<String> getDetectionUpdate();

    @POST("login/app")
    Observable<String> getAppLogin(@Body AppLoginBean appLoginBean);
}
