/*
 * Holds one on/off flag for each barcode type the scanner may decode, as public fields that
 * callers set directly. A new instance has every flag false until one of the setters runs.
 * setDefault writes a fixed mix of values, while setAllEnable and setAllDisable both go through
 * one private helper that writes the same value to every flag.
 */
package com.fendelin.autoid.sdk.scan.scanparams;

/**
 * Class for setting of barcode type that scan manager decodes
 */
public class CodeType {
    public boolean upcEanJan;
    public boolean code39;
    public boolean codabarNw7;
    public boolean code128;
    public boolean gs1DataBar;
    public boolean datamatrix;
    public boolean qrCode;
    public boolean pdf417;
    public boolean itf;
    public boolean industrial2Of5;
    public boolean coop2Of5;
    public boolean code93;
    public boolean compositeAb_Gs1Databar;
    public boolean compositeAb_EanUpc;
    public boolean composite_Gs1_128;
    public boolean postal;
    public boolean ocr;

    /**
     * Turns on nine flags and turns off the other eight, so it overwrites every earlier choice
     * rather than merging with it.
     */
    public void setDefault() {
        upcEanJan = true;
        code128 = true;
        code39 = true;
        itf = true;
        gs1DataBar = true;
        datamatrix = true;
        qrCode = true;
        pdf417 = true;
        industrial2Of5 = false;
        codabarNw7 = true;
        coop2Of5 = false;
        code93 = false;
        compositeAb_Gs1Databar = false;
        compositeAb_EanUpc = false;
        composite_Gs1_128 = false;
        postal = false;
        ocr = false;
    }

    public void setAllEnable() {
        setAll(true);
    }

    public void setAllDisable() {
        setAll(false);
    }

    /**
     * Every flag field must also be listed here and in setDefault, or these calls leave the new
     * flag at its previous value.
     */
    private void setAll(boolean state) {
        upcEanJan = state;
        code128 = state;
        code39 = state;
        itf = state;
        gs1DataBar = state;
        datamatrix = state;
        qrCode = state;
        pdf417 = state;
        industrial2Of5 = state;
        codabarNw7 = state;
        coop2Of5 = state;
        code93 = state;
        compositeAb_Gs1Databar = state;
        compositeAb_EanUpc = state;
        composite_Gs1_128 = state;
        postal = state;
        ocr = state;
    }
}
