package com.game.sdk.api.bean;

// Request: asks whether this user has bound a mobile.
public class GameUserBean {
    /**
     * Sent as {"username": …}; the field name is the key.
     */
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
