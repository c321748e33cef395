package com.fendelin.autoid.sdk.scan.scanparams.dataformat;

/**
 * Trim parameters: which part of the data is output
 */
public class Trim {
    public TrimMode trimMode;

    /**
     * First character that is output
     */
    public int startPosition;

    /**
     * Number of characters that are output
     */
    public int length;

    /**
     * Sent as the ordinal.
     */
    public enum TrimMode {
        /**
         * DISABLE is 0, FROM_HEAD 1 and FROM_TAIL 2. The last two choose the end that the trim
         * counts from.
         */
        DISABLE, FROM_HEAD, FROM_TAIL
    }
}
