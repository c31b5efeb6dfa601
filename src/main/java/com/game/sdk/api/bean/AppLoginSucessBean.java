/*
 * Response of login/app as Gson fills it: under data come the session token, the account and
 * alt-account names, the password and auto-login flag, and the real-name flag, an int here.
 */
package com.game.sdk.api.bean;

public class AppLoginSucessBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String token;
        private String username;
        private int is_authentication;
        private String password;
        private String altUsername;
        private boolean autoLogin;

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        public int getIs_authentication() {
            return is_authentication;
        }

        public String getPassword() {
            return password;
        }

        public String getAltUsername() {
            return altUsername;
        }

        /**
         * Gson sets this from a JSON true or false; an absent field leaves it false.
         */
        public boolean isAutoLogin() {
            return autoLogin;
        }
    }
}
