/*
 * Gson sends both fields under their own names, real_name and id_card, as the authentication
 * POST's JSON body.
 */
package com.game.sdk.api.bean;

// Request: real-name authentication.
public class AuthMemberBean {
    private String real_name;
    private String id_card;

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }
}
