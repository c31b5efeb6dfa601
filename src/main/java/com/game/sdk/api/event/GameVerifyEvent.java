package com.game.sdk.api.event;

// Asks a screen to show the captcha page; type names the request that needs it
// (0 sms login, 1 mobile login, 2 account login, 3 register, 4 sms for a new password).
public class GameVerifyEvent {
    private String captchaUrl;
    private int type;

    /**
     * type is one of 0 to 4, as listed above.
     */
    public GameVerifyEvent(String captchaUrl, int type) {
        this.captchaUrl = captchaUrl;
        this.type = type;
    }
}
