package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * Code39 parameters
 */
public class Code39 {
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
     * If true, the start and stop codes are output with the data.
     */
    public boolean reportStartStopCode;

    /**
     * If true, Full ASCII conversion is made.
     */
    public boolean fullAsciiConversion;

    /**
     * Level of the margin (quiet zone) check
     */
    public ClassMarginCheck marginCheck;

    /**
     * Number of identical decodes needed before the code is reported
     */
    public int decodeMatchCount;
}
