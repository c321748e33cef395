package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * Level of the margin (quiet zone) check of a symbology. Sent as the ordinal.
 */
public enum ClassMarginCheck {
    /**
     * LOW is 0, NORMAL 1 and HIGH 2. Reordering them changes what is sent.
     */
    LOW, NORMAL, HIGH
}
