package com.game.sdk.net;

import io.reactivex.functions.Consumer;

// Error consumer of the library's requests: each caller says how it handles the failure.
public abstract class BooException implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        handleException(throwable);
    }

    /**
     * Called once per failed request with that stream's error.
     */
    protected abstract void handleException(Throwable throwable);
}
