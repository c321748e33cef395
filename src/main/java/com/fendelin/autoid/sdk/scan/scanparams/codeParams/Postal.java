package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * Postal code parameters
 */
public class Postal {
    /**
     * Minimum code length, when discrimination on code length is enable
     */
    public int minLength;

    /**
     * Maximum code length, when discrimination on code length is enable
     */
    public int maxLength;

    /**
     * Each postal family is enabled on its own, so both may be true together.
     */
    public boolean intelligentMailBarcodes;
    public boolean japanPostCodes;
}
