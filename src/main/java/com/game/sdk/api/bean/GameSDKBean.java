/*
 * Response of sdk/info as Gson builds it. Under data sit the app's icon, logo, name and qqkefu,
 * which login methods are on, the login and privacy agreements with title and address, and the
 * speed-change setting. The nested classes mirror the JSON nesting, so a field renamed here
 * silently stops being filled, and a section the server leaves out stays null. PreferenceManager
 * has a matching setter for each of these values.
 */
package com.game.sdk.api.bean;

public class GameSDKBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Appinfo appinfo;
        private LoginConfig loginConfig;
        private AgreementList agreementList;
        /**
         * A string here, while PreferenceManager.setIsChangeSpeedv takes a boolean for the same
         * setting.
         */
        private String isChangeSpeedv;

        public Appinfo getAppinfo() {
            return appinfo;
        }

        public LoginConfig getLoginConfig() {
            return loginConfig;
        }

        public AgreementList getAgreementList() {
            return agreementList;
        }

        public String getIsChangeSpeedv() {
            return isChangeSpeedv;
        }
    }

    public static class Appinfo {
        private String icon;
        private String logo;
        private String name;
        private String qqkefu;

        public String getIcon() {
            return icon;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getQqkefu() {
            return qqkefu;
        }
    }

    public static class LoginConfig {
        /**
         * Each login switch is a string, not a boolean, as is app_login and mobile_login beside
         * it.
         */
        private String account_login;
        private String app_login;
        private String mobile_login;

        public String getAccount_login() {
            return account_login;
        }

        public String getApp_login() {
            return app_login;
        }

        public String getMobile_login() {
            return mobile_login;
        }
    }

    public static class AgreementList {
        private Agreement login;
        private Agreement privacy;

        public Agreement getLogin() {
            return login;
        }

        public Agreement getPrivacy() {
            return privacy;
        }
    }

    public static class Agreement {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
