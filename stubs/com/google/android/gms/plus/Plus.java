package com.google.android.gms.plus;

/**
 * Stand-in for Google Play services' Plus API entry: only the options that GameHelper is given.
 */
public final class Plus {

    private Plus() {
    }

    /** Options of the Plus API; the stand-in has none to set. */
    public static final class PlusOptions {

        private PlusOptions() {
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {

            public PlusOptions build() {
                return new PlusOptions();
            }
        }
    }
}
