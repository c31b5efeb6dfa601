/*
 * Response of suspension: a code and, under data, a message and an address, the same pair that
 * SuspensionEvent holds.
 */
package com.game.sdk.api.bean;

public class SuspensionBean {
    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String msg;
        private String url;

        public String getMsg() {
            return msg;
        }

        public String getUrl() {
            return url;
        }
    }
}
