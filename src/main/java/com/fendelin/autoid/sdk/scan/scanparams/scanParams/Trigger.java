package com.fendelin.autoid.sdk.scan.scanparams.scanParams;

/**
 * Trigger parameters
 */
public class Trigger {
    /**
     * How a trigger press starts and ends reading
     */
    public TriggerMode triggerMode;

    /**
     * Time until reading stops without a code
     */
    public int scannerTimeout;

    /**
     * Sent as the ordinal.
     */
    public enum TriggerMode {
        /**
         * NORMAL is 0, AUTO 1 and CONTINUOUS 2.
         */
        NORMAL, AUTO, CONTINUOUS
    }
}
