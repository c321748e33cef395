package com.fendelin.autoid.sdk.scan.scanparams.dataoutput;

/**
 * Output of the data as key strokes to the application in front
 */
public class KeyStrokeOutput {
    /**
     * On by default, so a new DataOutput already has keystroke output on. The test turns it off
     * explicitly.
     */
    public boolean enabled = true;

    /**
     * Key sent after the data
     */
    public Terminator terminator = Terminator.ENTER;

    /**
     * Delay between two key events
     */
    public int keyEventDelay = 0;

    public DeliveryType deliveryType = DeliveryType.KEY_EVENT;

    /**
     * Sent as the ordinal.
     */
    public enum Terminator {
        /**
         * NONE is 0, ENTER 1, TAB 2 and SPACE 3. The default ENTER is sent as 1.
         */
        NONE, ENTER, TAB, SPACE
    }

    /**
     * Sent as the ordinal.
     */
    public enum DeliveryType {
        KEY_EVENT, INPUT_TEXT
    }
}
