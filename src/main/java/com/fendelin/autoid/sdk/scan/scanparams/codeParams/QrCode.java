package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * QrCode parameters
 */
public class QrCode {
    /**
     * Minimum code length, when discrimination on code length is enable
     */
    public int minLength;

    /**
     * Maximum code length, when discrimination on code length is enable
     */
    public int maxLength;

    /**
     * If true, qrcode miniature barcode is enable.
     */
    public boolean microQr;
    /**
     * When using GS1 data bars, if enable GS1 conversion
     * PlainGS1 : without GS1 identifiers
     * GS1 : with GS1 identifiers
     */
    public GS1Type gs1type;

    /**
     * The defaults accept lengths from 1 to 7089, enable Micro QR and report data without GS1
     * identifiers.
     */
    public void setDefault() {
        minLength = 1;
        maxLength = 7089;
        microQr = true;
        gs1type = GS1Type.PLAIN_GS1;
    }

    /**
     * getValue gives GS1 as 1 and PLAIN_GS1 as 2, not the ordinal.
     */
    public enum GS1Type {
        GS1(1), PLAIN_GS1(2);

        private int mValue;

        GS1Type(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }
}
