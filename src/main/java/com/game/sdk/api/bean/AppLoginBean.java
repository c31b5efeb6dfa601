package com.game.sdk.api.bean;

// Request: login handed over by the game box app with its account and token.
public class AppLoginBean {
    /**
     * Field names are the JSON keys Gson sends to login/app.
     */
    private String username;
    private String token;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
