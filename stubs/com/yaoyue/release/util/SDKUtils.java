// Stand-in for the channel SDK's (com.yaoyue.release) utilities: gives a fixed app id.
package com.yaoyue.release.util;

import android.app.Activity;
import android.util.Log;

public class SDKUtils {
    public static String getAppId(Activity activity) {
        Log.d("YYReleaseSDK", "getAppId " + activity);
        return "yy-app-1";
    }
}
