package com.game.sdk.api.bean;

// Request: set a new password, proved by an sms code.
public class UpdatePasswordBean {
    /**
     * Field names are the JSON keys of password/update.
     */
    private String mobile;
    private String code;
    private String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
