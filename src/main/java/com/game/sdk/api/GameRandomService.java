package com.game.sdk.api;

// Client of the random-name and role server, at the manifest setting com.game.sdk.random_url.
public class GameRandomService {

    /**
     * Every call builds a new Retrofit client and a new API proxy.
     */
    public GameRandomApi getRamdomSdkApi() {
        return GameSDKService.create(GameSDKService.setting("com.game.sdk.random_url")).create(GameRandomApi.class);
    }
}
