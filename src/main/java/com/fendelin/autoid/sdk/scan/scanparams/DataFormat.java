package com.fendelin.autoid.sdk.scan.scanparams;

import com.fendelin.autoid.sdk.scan.scanparams.dataformat.Trim;

/**
 * Format of the data that a reading outputs
 */
public class DataFormat {
    /**
     * Part of the data that is output
     */
    public Trim trim = new Trim();

    /**
     * If true, the data is output as hexadecimal text.
     */
    public boolean hexConversion;

    /**
     * If true, the AIM identifier is put before the data.
     */
    public boolean prefixAimId;

    /**
     * Text put before the data
     */
    public String prefix;

    /**
     * Text put after the data
     */
    public String suffix;

    /**
     * Character set used to turn the code into text
     */
    public Encoding characterSetEncoding;

    /**
     * Sent as the ordinal.
     */
    public enum Encoding {
        /**
         * The ordinal is sent, so AUTO is 0, SHIFT_JIS 1, UTF_8 2 and UTF_16 3. Add new values
         * only at the end.
         */
        AUTO, SHIFT_JIS, UTF_8, UTF_16
    }
}
