/*
 * Response of xh/add; only its code is read from the body.
 */
package com.game.sdk.api.bean;

public class AddXhSucessBean {
    private String code;

    public String getCode() {
        return code;
    }
}
