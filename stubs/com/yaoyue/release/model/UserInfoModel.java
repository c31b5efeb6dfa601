// Stand-in for the channel SDK's (com.yaoyue.release) signed-in user, as its login answers it.
package com.yaoyue.release.model;

public class UserInfoModel {
    public String sessionId;
    public String pid;
    public String appId;

    @Override
    public String toString() {
        return "UserInfoModel{sessionId=" + sessionId + ", pid=" + pid + ", appId=" + appId + "}";
    }
}
