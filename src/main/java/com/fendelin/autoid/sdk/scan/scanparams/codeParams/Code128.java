package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * Code128 parameters
 */
public class Code128 {
    /**
     * Minimum code length, when discrimination on code length is enable
     */
    public int minLength;

    /**
     * Maximum code length, when discrimination on code length is enable
     */
    public int maxLength;

    /**
     * Character that stands for FNC1 in the output
     */
    public int separatorCode;

    /**
     * Chooses which of Code128 and GS1-128 are decoded. CODE128 is 0, GS1_128 1 and BOTH 2.
     */
    public DecodeType type;

    /**
     * Sent as the ordinal.
     */
    public enum DecodeType {
        CODE128, GS1_128, BOTH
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
