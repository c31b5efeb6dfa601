/*
 * Retrofit endpoints of the server that GameRandomService points at: a GET for a suggested
 * username and a POST of the game's role report.
 */
package com.game.sdk.api;

import com.game.sdk.api.bean.GameUploadRoleBean;
import com.game.sdk.login.RamdomNameBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface GameRandomApi {

    @GET("random/name")
    Observable<RamdomNameBean> getRandomName();

    @POST("role")
    Observable<String> gameSetRole(@Body GameUploadRoleBean gameUploadRoleBean);
}
