package com.fendelin.autoid.sdk.scan.scanparams;

import com.fendelin.autoid.sdk.scan.scanparams.userfeedback.FeedbackParams;
import com.fendelin.autoid.sdk.scan.scanparams.userfeedback.ImageOutput;
import com.fendelin.autoid.sdk.scan.scanparams.userfeedback.OcrAlert;

/**
 * Feedback to the user on a successful reading, an OCR alert, an error and a data send
 */
public class UserFeedback {
    /**
     * success is a Success, so it also carries the image setting. error and dataSend are plain
     * FeedbackParams with no image.
     */
    public Success success = new Success();
    public OcrAlert ocrAlert = new OcrAlert();
    public FeedbackParams error = new FeedbackParams();
    /**
     * Its pattern is not used.
     */
    public FeedbackParams dataSend = new FeedbackParams();

    /**
     * Feedback on success, with the image that a successful reading saves
     */
    public static class Success extends FeedbackParams {
        /**
         * This is created here, so feedback.success.image.save can be set without first creating
         * the image.
         */
        public ImageOutput image = new ImageOutput();
    }
}
