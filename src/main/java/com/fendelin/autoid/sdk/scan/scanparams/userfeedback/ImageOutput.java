package com.fendelin.autoid.sdk.scan.scanparams.userfeedback;

/**
 * Image saved on a successful reading
 */
public class ImageOutput {
    public Save save;

    /**
     * Quality of the saved image
     */
    public int quality;

    /**
     * Capture distance of the image
     */
    public Distance distance;

    /**
     * If true, the illumination is on while the image is captured.
     */
    public boolean illumination;

    /**
     * Sent as the ordinal.
     */
    public enum Save {
        /**
         * DISABLE is 0 and ENABLE 1.
         */
        DISABLE, ENABLE
    }

    /**
     * getValue gives NEAR as 1, MIDDLE as 2 and FAR as 3, not the ordinal.
     */
    public enum Distance {
        /**
         * The values start at 1, so FAR sends 3 where its ordinal is 2.
         */
        NEAR(1), MIDDLE(2), FAR(3);

        private int mValue;

        Distance(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }
}
