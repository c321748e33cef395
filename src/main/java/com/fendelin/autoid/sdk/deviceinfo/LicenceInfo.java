/*
 * Holds one licence query: the type is fixed when the object is built, and the enabled flag is an
 * in-out field whose value the query overwrites.
 */
package com.fendelin.autoid.sdk.deviceinfo;

/**
 * LicenceInfo
 * <br>
 * ライセンスの種類と、その有効状態を保持する。DeviceInfo.getLicenceInfo で有効状態が設定される。
 */
public class LicenceInfo {
    /**
     * ライセンスの種類
     */
    public enum Type {
        OCR,
    }

    private final Type mType;
    /**
     * Starts false until setEnable is called.
     */
    private boolean mEnable;

    /**
     * @param type 問い合わせるライセンスの種類
     */
    public LicenceInfo(Type type) {
        mType = type;
    }

    public Type getType() {
        return mType;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }
}
