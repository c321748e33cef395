package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * Datamatrix parameters
 */
public class Datamatrix {
    /**
     * Minimum code length, when discrimination on code length is enable
     */
    public int minLength;

    /**
     * Maximum code length, when discrimination on code length is enable
     */
    public int maxLength;

    /**
     * If true, datamatrix rectangular barcode is enable.
     */
    public boolean rectangular;
    /**
     * When using GS1 data bars, if enable GS1 conversion
     * PlainGS1 : without GS1 identifiers
     * GS1 : with GS1 identifiers
     */
    public GS1Type gs1type;

    /**
     * The defaults accept lengths from 1 to 3116, decode rectangular symbols and report data
     * without GS1 identifiers.
     */
    public void setDefault() {
        minLength = 1;
        maxLength = 3116;
        rectangular = true;
        gs1type = GS1Type.PLAIN_GS1;
    }

    /**
     * getValue gives GS1 as 1 and PLAIN_GS1 as 2. These numbers are separate from the ordinal.
     */
    public enum GS1Type {
        GS1(1), PLAIN_GS1(2);

        private int mValue;

        GS1Type(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }
    }
}
