package com.game.sdk.login;

// Request: send an sms code to this mobile; type is "login" or "find_password".
public class LoginBean {
    /**
     * Field names are the JSON keys of sms/code.
     */
    private String mobile;
    private String type;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
