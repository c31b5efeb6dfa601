package com.game.sdk.api.bean;

// Request: add an alt account with this name.
public class AddXhBean {
    /**
     * Gson uses the field name as the JSON key, so renaming it changes the request.
     */
    private String xh_name;

    public String getXh_name() {
        return xh_name;
    }

    public void setXh_name(String xh_name) {
        this.xh_name = xh_name;
    }
}
