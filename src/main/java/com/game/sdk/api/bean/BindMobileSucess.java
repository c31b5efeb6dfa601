/*
 * Response of mobile/bind: a code and, under data, whether the user has bound a mobile and which
 * number, both as strings.
 */
package com.game.sdk.api.bean;

public class BindMobileSucess {
    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String is_bind;
        private String mobile;

        public String getIs_bind() {
            return is_bind;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
