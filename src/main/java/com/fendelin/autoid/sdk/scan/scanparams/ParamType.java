package com.fendelin.autoid.sdk.scan.scanparams;

/**
 * Type of the value held by an UpdateParam. It travels as its ordinal, so the order is fixed.
 */
public enum ParamType {
    /**
     * BOOLEAN is 0, INT 1, FLOAT 2 and STRING 3. Append new types only at the end.
     */
    BOOLEAN, INT, FLOAT, STRING
}
