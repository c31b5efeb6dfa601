package com.game.sdk.dialog;

public class Constants {
    // captcha answer of the last verification, cleared once a request has passed
    public static String captcharandstr = "";
    /**
     * Goes together with captcharandstr and has the same lifetime.
     */
    public static String captchaticket = "";
    public static boolean isVerifyFalse;
    // the suspension message has been shown; it is asked for only once
    public static boolean isClickActivity;
}
