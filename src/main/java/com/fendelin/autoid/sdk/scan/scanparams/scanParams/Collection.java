package com.fendelin.autoid.sdk.scan.scanparams.scanParams;

/**
 * Collection parameters: how many codes one reading collects
 */
public class Collection {
    /**
     * Collection method
     */
    public Method method;

    /**
     * If true, the same code is not collected twice.
     */
    public boolean rejectSameCode;

    /**
     * Number of codes collected over several readings (ACCUMULATE)
     */
    public int codeCountAccumulate;

    /**
     * Number of codes collected in one reading (READ_AT_ONCE)
     */
    public int codeCountReadAtOnce;

    /**
     * Time to search for the remaining codes
     */
    public int searchTimeout;

    /**
     * Sent as the ordinal.
     */
    public enum Method {
        /**
         * SINGLE is 0. codeCountAccumulate applies to ACCUMULATE (1) and codeCountReadAtOnce to
         * READ_AT_ONCE (2).
         */
        SINGLE, ACCUMULATE, READ_AT_ONCE
    }
}
