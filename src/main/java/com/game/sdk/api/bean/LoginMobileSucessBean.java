/*
 * Response of login/mobile as Gson fills it: session token, account and alt-account names,
 * password and auto-login flag. Unlike AppLoginSucessBean, is_authentication here is a string, so
 * the two responses are read differently.
 */
package com.game.sdk.api.bean;

public class LoginMobileSucessBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String is_authentication;
        private String token;
        private String username;
        private String password;
        private String altUsername;
        private boolean autoLogin;

        public String getIs_authentication() {
            return is_authentication;
        }

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getAltUsername() {
            return altUsername;
        }

        /**
         * Gson fills the field directly and ignores this getter, so its name has no effect on
         * parsing.
         */
        public boolean getAutoLogin() {
            return autoLogin;
        }
    }
}
