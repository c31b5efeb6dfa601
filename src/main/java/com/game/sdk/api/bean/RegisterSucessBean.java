/*
 * Response of register: only the session token and the username are read from data; Gson ignores
 * other fields.
 */
package com.game.sdk.api.bean;

public class RegisterSucessBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String token;
        private String username;

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }
    }
}
