/*
 * Response of the update check as Gson fills it, and the payload of GameUpdateEvent; status is an
 * int, while content and url are strings.
 */
package com.game.sdk.api.bean;

public class GameUpdateBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int status;
        private String content;
        private String url;

        public int getStatus() {
            return status;
        }

        // what the update brings and its address, shown by MaiySDKManager.openUpdateGame
        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
