/*
 * Event holding the same two strings as BindMobileSucess.Data: whether a mobile is bound, and the
 * number.
 */
package com.game.sdk.api.event;

public class BindPhoneEvent {
    private String is_bind;
    private String mobile;

    public void setIs_bind(String is_bind) {
        this.is_bind = is_bind;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
