/*
 * Response of random/name: a code and, under data, the suggested username;
 * PreferenceManager.setUser_RandName stores such a name.
 */
package com.game.sdk.login;

public class RamdomNameBean {
    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String username;

        public String getUsername() {
            return username;
        }
    }
}
