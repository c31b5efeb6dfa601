/*
 * Event filled through setters with a login's token, username and is_authentication flag, the flag
 * kept as a string as in LoginMobileSucessBean.
 */
package com.game.sdk.api.event;

public class LoginSucessEvent {
    private String is_authentication;
    private String token;
    private String username;

    public void setIs_authentication(String is_authentication) {
        this.is_authentication = is_authentication;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
