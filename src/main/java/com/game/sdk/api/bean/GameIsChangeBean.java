/*
 * Response of speed/change; is_change is kept as a String under data, with code beside it at the
 * top level.
 */
package com.game.sdk.api.bean;

public class GameIsChangeBean {
    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String is_change;

        public String getIs_change() {
            return is_change;
        }
    }
}
