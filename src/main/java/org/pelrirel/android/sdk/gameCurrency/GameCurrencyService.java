package org.pelrirel.android.sdk.gameCurrency;

import org.pelrirel.android.sdk.LifecycleAware;

/**
 * Service that asks a server for the in-game currency of this device and game.
 */
public interface GameCurrencyService<C> extends LifecycleAware {

    /**
     * Interface for communication with calling class
     */
    public static interface Callback {
        /**
         * Called when response comes back to get the in-game currency
         * @param value the value of the currency in case of success, 0 in case of an error
         */
        public void OnGameCurrencyValueRecieved(int value);
    }


    /**
     * Call Api to get the in-game currency value
     *
     * @param activity The activity from which the request is made.
     * @param callback pattern delegate interface for handling delegate protocols
     */
    void getGameCurrency(C activity, GameCurrencyService.Callback callback);

}
