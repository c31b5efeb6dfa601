/*
 * Builds the library's Retrofit clients: getGameSdkApi for the account server, and, through create
 * and setting, GameRandomService's client for its own server. Base addresses come from the host
 * app's manifest meta-data, read through the Application held by MaiySDKManager, so that
 * Application must be set before any client is built.
 */
package com.game.sdk.api;

import android.app.Application;
import android.content.pm.PackageManager;

import com.game.sdk.utils.MaiySDKManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

// Client of the account server, at the manifest setting com.game.sdk.base_url.
public class GameSDKService {

    public GameSDKApi getGameSdkApi() {
        return create(setting("com.game.sdk.base_url")).create(GameSDKApi.class);
    }

    /**
     * Scalars is registered first, so String results and bodies take the raw text, and any other
     * type falls through to Gson.
     */
    static Retrofit create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static String setting(String key) {
        Application app = MaiySDKManager.getInstance().mApplication;
        try {
            return app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            // Rethrown unchecked so callers need no try block; a key absent from the meta-data is
            // not an exception here and yields null from getString.
            throw new IllegalStateException(e);
        }
    }
}
