/*
 * Each call returns a new GameCurrencyServiceImpl, typed for Activity; no instance is shared
 * between calls.
 */
package org.pelrirel.android.sdk.gameCurrency;

import android.app.Activity;

public final class GameCurrencyServiceFactory {

    /**
     * Prevent utility class instantiation.
     */
    private GameCurrencyServiceFactory() {
        super();
    }

    public static GameCurrencyService<Activity> getGameCurrencyService() {
        return new GameCurrencyServiceImpl();
    }


}
