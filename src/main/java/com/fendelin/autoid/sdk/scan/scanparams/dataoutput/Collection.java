package com.fendelin.autoid.sdk.scan.scanparams.dataoutput;

/**
 * Output of the codes that one reading collected
 */
public class Collection {
    /**
     * Order in which the code types are output
     */
    public String order = "";

    /**
     * With these defaults a new Collection is already a full setting: empty order, FORWARD, no
     * separator and no delay.
     */
    public CodeSubOrder subOrder = CodeSubOrder.FORWARD;

    /**
     * Separator put between two codes
     */
    public CodeSeparator separator = CodeSeparator.NONE;

    /**
     * Separator text when separator is ANY_CHARACTER
     */
    public String anyCharacter = "";

    /**
     * Delay between two codes
     */
    public int interDelay = 0;

    /**
     * getValue gives the string sent to the scanner: FORWARD is "01" and REVERSE is "10".
     */
    public enum CodeSubOrder {
        /**
         * The strings are sent, not the ordinals. Reordering the constants changes nothing sent,
         * but changing a string does.
         */
        FORWARD("01"), REVERSE("10");

        private String mValue;

        CodeSubOrder(String value) {
            this.mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    /**
     * Sent as the ordinal.
     */
    public enum CodeSeparator {
        /**
         * ANY_CHARACTER, ordinal 3, is the only choice that uses anyCharacter.
         */
        NONE, ENTER, TAB, ANY_CHARACTER
    }
}
