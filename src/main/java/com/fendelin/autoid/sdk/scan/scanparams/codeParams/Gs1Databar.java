package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * GS1 DataBar parameters
 */
public class Gs1Databar {
    /**
     * Minimum code length, when discrimination on code length is enable
     */
    public int minLength;

    /**
     * Maximum code length, when discrimination on code length is enable
     */
    public int maxLength;

    /**
     * Each flag enables one GS1 DataBar type.
     */
    public boolean gs1Databar;
    /**
     * Like gs1Databar, each flag enables one type on its own, so several may be true together.
     */
    public boolean gs1DatabarStacked;
    public boolean gs1DatabarLimited;
    public boolean gs1DatabarExpanded;
    public boolean gs1DatabarExpandStacked;

    /**
     * Row count of GS1 DataBar Expanded Stacked
     */
    public int gs1DatabarExpandStackedMinNumberOfRows;
    /**
     * This is the upper end of the row range. Nothing in this class keeps it at or above the
     * minimum.
     */
    public int gs1DatabarExpandStackedMaxNumberOfRows;

    /**
     * Number of identical decodes needed before the code is reported
     */
    public int decodeMatchCount;
}
