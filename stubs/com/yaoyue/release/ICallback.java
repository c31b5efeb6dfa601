// Stand-in for the channel SDK's (com.yaoyue.release) result callback, so the app builds and runs in tests.
package com.yaoyue.release;

import com.yaoyue.release.model.UserInfoModel;

public interface ICallback {
    void initSuccess();

    void loginSuccess(UserInfoModel user);

    void setGameInfoSuccess(String resultMsg);

    void createRoleSuccess();

    void paySuccess(String payCode);

    void logoutSuccess();

    void exitSuccess();

    void onError(int type, String errorMsg);
}
