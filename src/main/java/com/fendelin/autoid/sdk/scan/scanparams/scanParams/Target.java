package com.fendelin.autoid.sdk.scan.scanparams.scanParams;

/**
 * Target parameters
 */
public class Target {
    /**
     * Aimer that shows the reading position
     */
    public AimerTarget aimerTarget;

    /**
     * Area of the image that is decoded
     */
    public DecodeArea decodeArea;

    /**
     * Format of the codes to be read
     */
    public String scanningFormat;

    /**
     * getValue gives the number sent to the scanner, not the ordinal.
     */
    public enum AimerTarget {
        /**
         * Each value here equals its ordinal, 0 to 2. Callers still use getValue, so the value can
         * change without reordering the constants.
         */
        OFF(0), ON(1), BLINK(2);

        private int mValue;

        AimerTarget(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Sent as the ordinal.
     */
    public enum DecodeArea {
        /**
         * FULL is 0 and CENTER 1.
         */
        FULL, CENTER
    }
}
