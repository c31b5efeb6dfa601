/*
 * Body of the role POST; Gson sends each field under its own name, and every value, level and ids
 * included, is a string. Fields never set are left out, since Gson skips nulls by default.
 */
package com.game.sdk.api.bean;

// Request: the game's role report.
public class GameUploadRoleBean {
    private String role_id;
    private String role_name;
    private String role_level;
    private String server_id;
    private String server_name;

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }
}
