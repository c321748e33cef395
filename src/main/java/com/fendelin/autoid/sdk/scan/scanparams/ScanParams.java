package com.fendelin.autoid.sdk.scan.scanparams;

import com.fendelin.autoid.sdk.scan.scanparams.scanParams.Collection;
import com.fendelin.autoid.sdk.scan.scanparams.scanParams.Decoder;
import com.fendelin.autoid.sdk.scan.scanparams.scanParams.Target;
import com.fendelin.autoid.sdk.scan.scanparams.scanParams.Trigger;

/**
 * Scanning parameters: trigger, target, collection and decoder. A new instance already holds each
 * part, so a read fills them in place.
 */
public class ScanParams {
    /**
     * The enums inside each part start null. The test shows setConfig refusing a null enum, such
     * as decoder.mirrorInversion, with INVALID_PARAM.
     */
    public Trigger trigger = new Trigger();
    public Target target = new Target();
    public Collection collection = new Collection();
    public Decoder decoder = new Decoder();
}
