package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * PDF417 parameters
 */
public class Pdf417 {
    /**
     * Minimum code length, when discrimination on code length is enable
     */
    public int minLength;

    /**
     * Maximum code length, when discrimination on code length is enable
     */
    public int maxLength;

    public DecodeType type;

    /**
     * Sent as the ordinal.
     */
    public enum DecodeType {
        /**
         * PDF417 is 0, MICRO_PDF417 1 and BOTH 2, as sent.
         */
        PDF417, MICRO_PDF417, BOTH
    }
}
