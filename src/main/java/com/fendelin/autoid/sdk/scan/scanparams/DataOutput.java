package com.fendelin.autoid.sdk.scan.scanparams;

import com.fendelin.autoid.sdk.scan.scanparams.dataoutput.Collection;
import com.fendelin.autoid.sdk.scan.scanparams.dataoutput.IntentOutput;
import com.fendelin.autoid.sdk.scan.scanparams.dataoutput.KeyStrokeOutput;

/**
 * How the read data is handed on. A new instance holds a complete setting with keystroke output
 * on, so it can be sent without reading the current one first.
 */
public class DataOutput {
    /**
     * Each part starts non-null, so callers can set nested fields directly, as in
     * output.keyStrokeOutput.enabled = false.
     */
    public KeyStrokeOutput keyStrokeOutput = new KeyStrokeOutput();
    public Collection collection = new Collection();
    public IntentOutput intentOutput = new IntentOutput();
}
