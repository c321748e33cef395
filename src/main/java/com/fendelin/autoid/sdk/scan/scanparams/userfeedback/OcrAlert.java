package com.fendelin.autoid.sdk.scan.scanparams.userfeedback;

/**
 * Feedback on an OCR reading whose confidence is between success and failure
 */
public class OcrAlert extends FeedbackParams {
    /**
     * Whether the OCR result is shown for checking
     */
    public ResultMode resultMode;

    /**
     * Sent as the ordinal.
     */
    public enum ResultMode {
        /**
         * DISABLE is 0 and DISPLAY 1. The sound, led and pattern inherited from FeedbackParams
         * apply as well.
         */
        DISABLE, DISPLAY
    }
}
