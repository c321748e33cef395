package com.fendelin.autoid.sdk.scan.scanparams.userfeedback;

/**
 * Sound, vibration and LED given for one event
 */
public class FeedbackParams {
    public SoundType sound;

    /**
     * Tone of the sound
     */
    public int soundTone;

    /**
     * If true, the terminal vibrates.
     */
    public boolean vibrator;

    public Led led;

    /**
     * On and off periods and the repeat count of the sound, vibration and LED
     */
    public Pattern pattern = new Pattern();

    /**
     * Each FeedbackParams creates its own Pattern, so error.pattern.repeatCount can be set
     * directly.
     */
    public static class Pattern {
        public int onPeriod;
        public int offPeriod;
        public int repeatCount;
    }

    /**
     * Sent as the ordinal.
     */
    public enum SoundType {
        /**
         * NONE is 0, BUZZER 1 and VOICE 2.
         */
        NONE, BUZZER, VOICE
    }

    /**
     * Sent as the ordinal.
     */
    public enum Led {
        /**
         * DISABLE is 0. GREEN, RED, YELLOW and BLUE are 1 to 4 in that order.
         */
        DISABLE, GREEN, RED, YELLOW, BLUE
    }
}
