/*
 * Event wrapping a GameUpdateBean, set once at construction, with no getter in this class.
 */
package com.game.sdk.api.event;

import com.game.sdk.api.bean.GameUpdateBean;

public class GameUpdateEvent {
    private GameUpdateBean gameUpdateBean;

    public GameUpdateEvent(GameUpdateBean gameUpdateBean) {
        this.gameUpdateBean = gameUpdateBean;
    }
}
