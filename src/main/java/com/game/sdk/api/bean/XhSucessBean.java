/*
 * Response bean with sign and logintime strings under data; PreferenceManager has matching
 * setters, setGameAppSign and setGameLoginTime.
 */
package com.game.sdk.api.bean;

public class XhSucessBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String sign;
        private String logintime;

        public String getSign() {
            return sign;
        }

        public String getLogintime() {
            return logintime;
        }
    }
}
