package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * Code93 parameters
 */
public class Code93 {
    /**
     * Minimum code length, when discrimination on code length is enable
     */
    public int minLength;

    /**
     * Maximum code length, when discrimination on code length is enable
     */
    public int maxLength;

    /**
     * Level of the margin (quiet zone) check
     */
    public ClassMarginCheck marginCheck;

    /**
     * Number of identical decodes needed before the code is reported
     */
    public int decodeMatchCount;
}
