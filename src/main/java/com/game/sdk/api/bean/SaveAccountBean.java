/*
 * Written as a JSON list by GameFileUtils.saveServerInfo, which matches entries on username, the
 * only field with a getter. Gson writes every field straight from its value, so the setters alone
 * decide what is stored.
 */
package com.game.sdk.api.bean;

// A saved login, kept by GameFileUtils.
public class SaveAccountBean {
    private String phone;
    private String xh_name;
    private String username;
    private String token;
    private boolean autoXh;
    private String password;
    /**
     * An int flag, while the login responses carry the real-name flag as an int or a string.
     */
    private int isAuth;
    private String package_name;
    private long updateDate;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setXh_name(String xh_name) {
        this.xh_name = xh_name;
    }

    /**
     * saveServerInfo compares this value to drop an older entry with the same name.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAutoXh(boolean autoXh) {
        this.autoXh = autoXh;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }
}
