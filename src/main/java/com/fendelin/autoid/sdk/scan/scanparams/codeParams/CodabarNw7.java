package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * Codabar (NW-7) parameters
 */
public class CodabarNw7 {
    /**
     * Minimum code length, when discrimination on code length is enable
     */
    public int minLength;

    /**
     * Maximum code length, when discrimination on code length is enable
     */
    public int maxLength;

    /**
     * Chooses how the check digit is checked. NONE is 0, MOD16 1 and MOD11 2.
     */
    public CheckDigitType checkDigitType;

    /**
     * If true, the check digit is output with the data.
     */
    public boolean reportCheckDigit;

    /**
     * How the start and stop codes are output
     */
    public ReportStartStopCode reportStartStopCode;

    /**
     * If true, CLSI conversion is made.
     */
    public boolean clsiConversion;

    /**
     * Sent as the ordinal.
     */
    public enum CheckDigitType {
        NONE, MOD16, MOD11
    }

    /**
     * Sent as the ordinal.
     */
    public enum ReportStartStopCode {
        /**
         * DISABLE is 0, LOWER_CASE 1 and UPPER_CASE 2. Reordering them changes what is sent.
         */
        DISABLE, LOWER_CASE, UPPER_CASE
    }

    /**
     * Level of the margin (quiet zone) check
     */
    public ClassMarginCheck marginCheck;

    /**
     * Number of identical decodes needed before the code is reported
     */
    public int decodeMatchCount;
}
