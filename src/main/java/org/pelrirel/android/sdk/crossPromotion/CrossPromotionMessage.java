package org.pelrirel.android.sdk.crossPromotion;

import java.io.Serializable;

/**
 * A cross promotion push message, handed to the target activity as the
 * {@link BaseGcmIntentService#MESSAGE_EXTRA} extra. An invalid message has no code and no time.
 */
public class CrossPromotionMessage implements Serializable {

    /**
     * Kept fixed because the message travels as a Serializable extra.
     */
    private static final long serialVersionUID = 1L;

    private final String code;

    private final boolean valid;

    private final int timeRemaining;

    /**
     * No checks: the flag, code and time are stored as given.
     */
    public CrossPromotionMessage(String code, boolean valid, int timeRemaining) {
        this.code = code;
        this.valid = valid;
        this.timeRemaining = timeRemaining;
    }

    public String getCode() {
        return code;
    }

    public boolean isValid() {
        return valid;
    }

    public int getTimeRemaining() {
        return timeRemaining;
    }
}
