package com.fendelin.autoid.sdk.scan;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * DecodeResult <br>
 * Androidパッケージに依存する型を隠蔽
 * 複数のCodeTypeか一つ目のCodeTypeが取得できる<br>
 * DecodeResultを内包し型の隠蔽を行う<br>
 * 結果とDecodeData、各種Getterを有する
 */
public class DecodeResult implements Serializable, Parcelable {
    /**
     * DecodeResult<br>
     * イナムは以下のEnum(ENUM)を各種定義
     *  Resultは以下の引数を持ち<br>
     * 引数1 Result<br>
     * 引数2 DecodeData_Array(ArrayList<DecodeData>)<br>
     */
    public DecodeResult(Result ret, ArrayList<DecodeData> decode_data_array){
        // ret is stored as given and may be null.
        mDecodeResult = ret;
        mDecodeDataArray = new ArrayList<>();
        // A null list gives an empty result rather than an exception. A null element inside the
        // list throws NullPointerException in the copy constructor.
        if (decode_data_array != null) {
            for (int i = 0; i < decode_data_array.size(); i++) {
                // Each element is copied, so the raw bytes here are independent of the caller's
                // list.
                mDecodeDataArray.add(new DecodeData(decode_data_array.get(i)));
            }
        }
    }

    public enum Result {
        SUCCESS,
        ALERT,
        TIMEOUT,
        CANCELED,
        FAILED,
        OCR_MULTI_DATES,
        OCR_MULTI_DATES_ALERT,
        UPDATE_COLLECTION_DATA,
    }
    /**
     * getResult:DecodeResult<br>
     * Resultのgetter<br>
     */
    public Result getResult(){ return mDecodeResult; }
    /**
     * getDecodeDataList:ArrayList<DecodeData><br>
     * DecodeDataListのgetter<br>
     */
    protected ArrayList<DecodeData> getDecodeDataList(){ return mDecodeDataArray; }
    /**
     * getDecodeData:DecodeData<br>
     * 先頭のDecodeDataを返すgetter<br>
     */
    protected DecodeData getDecodeData(){ return getDecodeData(0); }
    /**
     * getDecodeDataCount:int <br>
     * DecodeDataArraySizeのgetter<br>
     */
    protected int getDecodeDataCount(){ return mDecodeDataArray.size(); }
    /**
     * getDecodeData:int index<br>
     * 指定位置のDecodeDataを返す。範囲外の場合は空のDecodeDataを返す<br>
     * @param index
     */
    protected DecodeData getDecodeData( int index ){
        // Out of range, e.g. index 0 on an empty result, returns the shared empty DecodeData
        // instead of throwing. getCodeType and getData then give empty strings, and getRawData
        // gives a zero-length array.
        if(( index < 0)||( getDecodeDataCount() <= index )){
            // エラー処理。
            return mNullResult;
        }
        return mDecodeDataArray.get(index);
    }

    /**
     * getCodeType コードの種類<br>
     * getCodeTypeList 複数のコードの種類<br>
     * getData 読取データ（順番入替 整形済み）<br>
     * getDataList 読取データリスト（順番入替　整形済み）<br>
     * getRawData 読み取りデータ（デコード未加工）<br>
     * getRawDataList 読み取りデータリスト（デコード未加工）<br>
     */
    /**
     * @return String mDecodeData コードの種類
     * @see #getDecodeDataList()<br>
     * @see #getDecodeData()<br>
     * @see #getDecodeDataCount()<br>
     */
    public String getCodeType(){
        // Only the first element is used. The List methods cover the rest.
        return getDecodeData().getCodeType();
    }
    /**
     * @return <String>mDecodeData CodeTypeListの型<br>
     * getCodeTypeList 複数のコードの種類<br>
     * @see #getDecodeDataList()<br>
     * @see #getDecodeData()<br>
     * @see #getDecodeDataCount()<br>
     * 上位層からgetData()の 際に利用される
     */
    public  List<String> getCodeTypeList(){
        List<String> list = new ArrayList<String> ();
        // The lists keep the order of mDecodeDataArray, so index i of getCodeTypeList, getDataList
        // and getRawDataList describe the same code.
        for (DecodeData decode_data : mDecodeDataArray) {
            list.add(decode_data.getCodeType());
        }
        return  list;
    }
    /**
     * @return byte[] mRawData 読み取りデータ（デコード未加工）<br>
     * @see #getDecodeDataList()<br>
     * @see #getDecodeData()<br>
     * @see #getDecodeDataCount()<br>
     */
    public byte[] getRawData(){
        return getDecodeData().getRawData();
    }

    /**
     * @return :List<byte[]> mRawData　読み取りデータリスト（デコード未加工）<br>
     * 上位層からgetData()の際に利用される<br>
     * リスト(のリスト)なので、二次元のbyte[]と思えば良い
     * @see #getDecodeDataList()<br>
     * @see #getDecodeData()<br>
     * @see #getDecodeDataCount()<br>
     */
    public  List<byte[]> getRawDataList(){
        List<byte[]> list = new  ArrayList<byte[]> ();
        for (DecodeData decode_data : mDecodeDataArray) {
            // The arrays are not copied. The list holds each DecodeData's own byte array.
            list.add(decode_data.getRawData());
        }
        return  list;
    }
    /**
     * @return: String mDecodeData :読取データ（順番入替 整形済み）</br>
     * getData:読取データ（順番入替 整形済み）<br>
     * @see #getDecodeDataList()<br>
     * @see #getDecodeData()<br>
     * @see #getDecodeDataCount()<br>
     */
    public String getData(){
        return getDecodeData().getData();
    }
    /**
     * @return List<String> mDataList：読取データリスト（順番入替　整形済み）<br>
     * getDataList:読取データリスト（順番入替　整形済み）<br>
     * @see #getDecodeDataList()<br>
     * @see #getDecodeData()<br>
     * @see #getDecodeDataCount()<br>
     */
    public List<String> getDataList(){
        List<String> list = new ArrayList<String> ();
        for (DecodeData decode_data : mDecodeDataArray) {
            list.add(decode_data.getData());
        }
        return  list;
    }

    private final ArrayList<DecodeData> mDecodeDataArray;
    private final Result mDecodeResult;
    /**
     * One instance is shared by every DecodeResult. Its raw byte array is the same object each
     * time it is returned.
     */
    private static final DecodeData mNullResult = new DecodeData();

    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Result goes through Java serialization, which sends the enum constant's name rather than
        // its ordinal. The reader must call readSerializable first.
        dest.writeSerializable(mDecodeResult);
        dest.writeTypedList(mDecodeDataArray);
    }

    public static final Creator<DecodeResult> CREATOR = new Creator<DecodeResult>() {
        @Override
        public DecodeResult createFromParcel(Parcel in) {
            return new DecodeResult(in);
        }

        @Override
        public DecodeResult[] newArray(int size) {
            return new DecodeResult[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes. The elements come from DecodeData.CREATOR, not from
     * the copying public constructor.
     */
    protected DecodeResult(Parcel in) {
        mDecodeResult = (Result) in.readSerializable();
        mDecodeDataArray = in.createTypedArrayList(DecodeData.CREATOR);
    }
    //endregion
}
