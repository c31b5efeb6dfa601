/*
 * Response of activity/status; is_show is a String field, so Gson takes it whether the server
 * sends it quoted or as a number.
 */
package com.game.sdk.api.bean;

public class GameActivityStatus {
    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String is_show;

        public String getIs_show() {
            return is_show;
        }
    }
}
