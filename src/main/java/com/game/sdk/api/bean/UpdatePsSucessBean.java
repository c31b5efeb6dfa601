/*
 * Result type of the authentication call in GameSDKApi; holds only a code.
 */
package com.game.sdk.api.bean;

public class UpdatePsSucessBean {
    private String code;

    public String getCode() {
        return code;
    }
}
