package com.fendelin.autoid.sdk.scan.scanparams.dataoutput;

/**
 * Output of the data in an intent
 */
public class IntentOutput {
    /**
     * Off by default, while KeyStrokeOutput starts on. The strings start empty rather than null.
     */
    public boolean enabled = false;
    public String action = "";
    public String category = "";
    public String component = "";
    public String className = "";
    public DeliveryType deliveryType = DeliveryType.BROADCAST;

    /**
     * Sent as the ordinal.
     */
    public enum DeliveryType {
        /**
         * BROADCAST is 0, START_ACTIVITY 1 and START_SERVICE 2.
         */
        BROADCAST, START_ACTIVITY, START_SERVICE
    }
}
