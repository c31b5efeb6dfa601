package com.game.sdk.api.bean;

// The alt account to log in with; is_default "1" logs in with it automatically next time.
public class LoginXhBean {
    private String xh_username;
    /**
     * Sent as the is_default form field, so it stays a string: "0" or "1".
     */
    private String is_default;

    public String getXh_username() {
        return xh_username;
    }

    public void setXh_username(String xh_username) {
        this.xh_username = xh_username;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
