/*
 * Holds one decoded symbol: its code type, the raw bytes and the formatted string. It can be
 * passed as a Parcelable or a Serializable. Its constructors copy the byte array, and the fields
 * are final, so the array reference can't be swapped after construction. The empty constructor
 * gives "", a zero-length array and "", and DecodeResult uses such an instance for out-of-range
 * lookups.
 */
package com.fendelin.autoid.sdk.scan;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * DecodeData
 * <br>
 * スキャン結果のデータ。
 * <br>
 */
public class DecodeData implements Serializable, Parcelable {
    /**
     * DecodeData<br>
     * 3つの引数を持ち、<br>
     * DecodeDataの生成と上位層からgetData()の 際に利用される
     * @param codeType:String
     * @param rawData ：Raw String
     * @param data ：String
     */
    public DecodeData( String codeType, byte []rawData, String data ){
        mCodeType = codeType;
        // The caller's array is cloned, so later changes to it do not reach this object. A null
        // rawData throws here.
        mRawData = rawData.clone();
        mStringData = data;
    }

    public DecodeData( DecodeData org ){
        mCodeType = org.mCodeType;
        // Copy constructor used by DecodeResult; the strings are shared and the byte array is
        // cloned.
        mRawData = org.mRawData.clone();
        mStringData = org.mStringData;
    }

    /**
     * Empty values instead of nulls, so getters on a placeholder never return null.
     */
    public DecodeData(){
        mCodeType   = "";
        mRawData    = new byte[0];
        mStringData = "";
    }
    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: code type, byte array, string.
        dest.writeString(mCodeType);
        dest.writeByteArray(mRawData);
        dest.writeString(mStringData);
    }

    /**
     * Required by Parcelable; DecodeResult and the listener stub use it to rebuild instances from
     * a Parcel.
     */
    public static final Creator<DecodeData> CREATOR = new Creator<DecodeData>() {
        @Override
        public DecodeData createFromParcel(Parcel in) {
            return new DecodeData(in);
        }

        @Override
        public DecodeData[] newArray(int size) {
            return new DecodeData[size];
        }
    };

    protected DecodeData(Parcel in) {
        mCodeType = in.readString();
        // createByteArray allocates a fresh array from the parcel, so the result shares no buffer
        // with the sender.
        mRawData = in.createByteArray();
        mStringData = in.readString();
    }
    //endregion

    /**
     * getCodeType:CodeType
     * @return String mCodeType:CodeType<br>
     * 文字列のgetter
     * @see #writeToParcel(Parcel dest, int flags)
     */
    public String getCodeType(){ return mCodeType; }
    /**
     * getRawData:Rawdata(byte[])
     * @return byte[] mRawData:RawData(byte[])<br>
     * RawData(byte[])のgetter
     */
    public byte[] getRawData(){ return mRawData; }
    /**
     * getData:Data:String
     * @return String mStringData:Data:String<br>
     * Datagetter
     */
    public String getData(){ return mStringData; }

    /**
     * Final fields make the object's references fixed after any constructor.
     */
    private final String mCodeType;
    private final byte[] mRawData;
    private final String mStringData;
}
