package com.fendelin.autoid.sdk.configgroup;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ConfigGroup<br>
 * IndexとNameを持つオブジェクト
 */
public class ConfigGroup implements Parcelable {
    /**
     * コンストラクタ<br>
     * デフォルトコンストラクタ
     * メンバーに初期値を設定する
     */
    public ConfigGroup( ){
        setDefault();
    }
    /**
     * コンストラクタ<br>
     * コンストラクタ
     * メンバー変数に初期値を設定する
     * @param index: Index
     * @param name: Name
     */
    public ConfigGroup(int index,  String name){
        // name is stored as given and may be null, unlike after the default constructor.
        this.index = index;
        this.name  = name;
    }
    /**
     * -setDefault  メンバーに初期値を設定する
     */
    public void setDefault(){
        this.index = 0;
        this.name  = "";
    }
    /**
     * -getIndex Indexのgetter
     * @return int  index 現在値を返す
     */
    public int getIndex(){
        return this.index;
    }
    /**
     * -setIndex Indexのsetter
     * @param index 処理 上位層から呼び出される
     * 引数で与えられたindexの値をメンバー値へ設定する 
     */
    public void setIndex( int index ){
        this.index = index;
    }
    /**
     * -getName Nameのgetter
     * @return String name 現在の名前を返す<br>
     * 普通に名前のgetterの実装
     */
    public String getName(){
        return this.name;
    }
    /**
     * -setName Nameのsetter
     * @param  name 指定のオブジェクト名
     */
    public void setName( String name ){
        this.name = name;
    }

    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written as index, then name. This order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(name);
    }

    public static final Creator<ConfigGroup> CREATOR = new Creator<ConfigGroup>() {
        @Override
        public ConfigGroup createFromParcel(Parcel in) {
            return new ConfigGroup(in);
        }

        @Override
        public ConfigGroup[] newArray(int size) {
            return new ConfigGroup[size];
        }
    };

    /**
     * Reads in the same order that writeToParcel writes. Any mismatch shifts every following
     * field.
     */
    protected ConfigGroup(Parcel in) {
        index = in.readInt();
        name = in.readString();
    }
    //endregion

    private int index;
    private String name;
}
