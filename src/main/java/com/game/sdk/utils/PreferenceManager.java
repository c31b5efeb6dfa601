/*
 * Lazily created singleton over the private SharedPreferences file game_sdk, opened from
 * MaiySDKManager's Application on each access, so that Application must be set first. Each setter
 * writes one key with apply. String getters return an empty string for a key never written, and
 * getXhAuto returns false. The access token stored here is what WebSocketService sends on each
 * heartbeat.
 */
package com.game.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PreferenceManager {

    private static PreferenceManager mPreferenceManager;

    public static PreferenceManager getInstance() {
        if (mPreferenceManager == null) {
            mPreferenceManager = new PreferenceManager();
        }
        return mPreferenceManager;
    }

    private SharedPreferences sp() {
        // getSharedPreferences returns the same cached instance for a name within a process, so
        // calling it on each access does not reopen the file.
        return MaiySDKManager.getInstance().mApplication.getSharedPreferences("game_sdk", Context.MODE_PRIVATE);
    }

    private void put(String key, String value) {
        // With apply, a following get sees the value at once, while the write to disk completes in
        // the background.
        sp().edit().putString(key, value).apply();
    }

    private void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    private String get(String key) {
        // The default is an empty string, so callers test with TextUtils.isEmpty rather than for
        // null.
        return sp().getString(key, "");
    }

    public void setUser_RandName(String name) {
        put("user_rand_name", name);
    }

    public void setGame_app_icon(String icon) {
        put("game_app_icon", icon);
    }

    public void setGame_app_logo(String logo) {
        put("game_app_logo", logo);
    }

    public void setGame_app_name(String name) {
        put("game_app_name", name);
    }

    public void setGame_app_qqkefu(String qq) {
        put("game_app_qqkefu", qq);
    }

    public void setAccount_login(String status) {
        put("account_login", status);
    }

    public void setApp_login(String status) {
        put("app_login", status);
    }

    public void setMobile_login(String status) {
        put("mobile_login", status);
    }

    public void setGame_agreementConfig_title(String title) {
        put("agreement_title", title);
    }

    /**
     * Stores the login agreement's address under agreement_url, paired with agreement_title; the
     * privacy pair uses its own keys.
     */
    public void setGame_agreementConfigPricy(String url) {
        put("agreement_url", url);
    }

    public void setGamePrivacytitle(String title) {
        put("privacy_title", title);
    }

    public void setGamePrivacyUrl(String url) {
        put("privacy_url", url);
    }

    public void setIsChangeSpeedv(boolean change) {
        // A boolean key, unlike the string keys beside it; reading it with getString would throw
        // ClassCastException.
        put("is_change_speedv", change);
    }

    public void setActivityStatus(boolean status) {
        put("activity_status", status);
    }

    public void setAccessToken(String token) {
        put("access_token", token);
    }

    public String getAccessToken() {
        return get("access_token");
    }

    public void setUserName(String name) {
        put("user_name", name);
    }

    public String getUserName() {
        return get("user_name");
    }

    public void setAccountPass(String pass) {
        put("account_pass", pass);
    }

    public String getAccountPass() {
        return get("account_pass");
    }

    public void setAuthentication(String auth) {
        put("authentication", auth);
    }

    public String getAuthentication() {
        return get("authentication");
    }

    public void setXhAuto(boolean auto) {
        put("xh_auto", auto);
    }

    public boolean getXhAuto() {
        return sp().getBoolean("xh_auto", false);
    }

    public void setXHUserName(String name) {
        put("xh_user_name", name);
    }

    public String getXHUserName() {
        return get("xh_user_name");
    }

    public void setSwitchXh(String name) {
        put("switch_xh", name);
    }

    public String getSwitchXh() {
        return get("switch_xh");
    }

    public void setGameAppSign(String sign) {
        put("game_app_sign", sign);
    }

    public void setGameLoginTime(String time) {
        put("game_login_time", time);
    }

    /** Logged in to the game once an alt-account login has stored its sign. */
    public boolean getGameLoginStatus() {
        // Example: a sign saved as an empty string gives false here, the same as a sign never set.
        return !TextUtils.isEmpty(get("game_app_sign"));
    }
}
