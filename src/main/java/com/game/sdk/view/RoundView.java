/*
 * Lazily created singleton that shows the server's pause-button message as a long toast on the
 * application context held by MaiySDKManager.
 */
package com.game.sdk.view;

import android.widget.Toast;

import com.game.sdk.api.event.SuspensionEvent;
import com.game.sdk.utils.MaiySDKManager;

public class RoundView {

    private static RoundView mRoundView;

    public static RoundView getInstance() {
        if (mRoundView == null) {
            mRoundView = new RoundView();
        }
        return mRoundView;
    }

    /** Shows the pause-button message over the game. */
    public void showRoundMsg(SuspensionEvent event) {
        // MaiySDKManager's mApplication must already be set, as the test's setUp does, before a
        // message arrives.
        Toast.makeText(MaiySDKManager.getInstance().mApplication, event.getMsg(), Toast.LENGTH_LONG).show();
    }
}
