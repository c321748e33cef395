package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * Industrial 2 of 5 parameters
 */
public class Industrial2Of5 {
    /**
     * Minimum code length, when discrimination on code length is enable
     */
    public int minLength;

    /**
     * Maximum code length, when discrimination on code length is enable
     */
    public int maxLength;

    /**
     * If true, the check digit is verified.
     */
    public boolean verifyCheckDigit;

    /**
     * If true, the check digit is output with the data.
     */
    public boolean reportCheckDigit;

    /**
     * Level of the margin (quiet zone) check
     */
    public ClassMarginCheck marginCheck;

    /**
     * Number of identical decodes needed before the code is reported
     */
    public int decodeMatchCount;
}
