package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * Composite GS1-128 parameters
 */
public class CompositeGs1_128 {
    /**
     * AUTO is 0, CC_AB 1 and CC_C 2, as sent.
     */
    public DecodeType type;

    /**
     * Sent as the ordinal.
     */
    public enum DecodeType {
        AUTO, CC_AB, CC_C
    }
}
