package com.game.sdk.api.bean;

// Request: login with a mobile number and its sms code.
public class LoginMobileBean {
    /**
     * Field names are the JSON keys sent to login/mobile.
     */
    private String mobile;
    private String code;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
