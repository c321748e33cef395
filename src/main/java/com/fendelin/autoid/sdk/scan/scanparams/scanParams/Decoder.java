package com.fendelin.autoid.sdk.scan.scanparams.scanParams;

/**
 * Decoder parameters
 */
public class Decoder {
    /**
     * Reading of codes printed in inverted colours
     */
    public ColorInversion colorInversion;

    /**
     * Reading of mirrored codes
     */
    public MirrorInversion mirrorInversion;

    /**
     * Illumination while reading
     */
    public IlluminationLed illuminationLed;

    /**
     * Reading performance level
     */
    public ScanningLevel scanningLevel;

    /**
     * Image filter applied before decoding
     */
    public FilterSetting filterSetting;

    /**
     * Number of identical decodes needed before a code is reported
     */
    public int checkCount;

    /**
     * ColorInversion and MirrorInversion have the same constants but are separate types, so a
     * value of one cannot be assigned to the other.
     */
    public enum ColorInversion {
        NORMAL, INVERSION, AUTO
    }

    public enum MirrorInversion {
        NORMAL, INVERSION, AUTO
    }

    /**
     * getValue gives ON as 1 and OFF as 2, not the ordinal.
     */
    public enum IlluminationLed {
        /**
         * ordinal() would give 0 for ON and 1 for OFF, so using it in place of getValue sends the
         * wrong number for both.
         */
        ON(1), OFF(2);

        private int mValue;

        IlluminationLed(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    public enum ScanningLevel {
        /**
         * LOW is 0, NORMAL 1 and HIGH 2.
         */
        LOW, NORMAL, HIGH
    }

    public enum FilterSetting {
        /**
         * NONE is 0, SMOOTHING 1 and SHARPENING 2.
         */
        NONE, SMOOTHING, SHARPENING
    }
}
