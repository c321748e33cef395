package com.fendelin.autoid.sdk.configgroup;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * ConfigGroupInfo <br>
 * 複数のConfigGroupのArrayListを持っています。 <br>
 * ScanConfiguration (SDK)の インスタンスを利用して、 <br>
 * ConfigGroup情報を取得する際のデータ型です。
 */
public class ConfigGroupInfo implements Parcelable {
    /**
     * デフォルトコンストラクタ
     * ConfigGroupのArrayListでsetting_set_arrayを初期化する
     */
    public ConfigGroupInfo(){
        // notification_type and default_index stay 0 until their setters are called.
        setting_set_array = new ArrayList<>();
    }
    /**
     * -getNotificationType NotificationTypeのgetter
     * @return int  通知種類の値を返す
     */
    public int getNotificationType(){
        return notification_type;
    }

    /**
     * setNotificationType
     * @param type   処理 上位層から呼び出される<br>
     * 通知種類の型を引数に設定する
     */
    public void setNotificationType( int type ){
        this.notification_type = type;
    }
    /**
     * -getDefaultIndex   初期設定セットのIndexのgetter
     * @return int default_index   初期設定セットのIndexを返す
     */
    public int getDefaultIndex(){
        return default_index;
    }
    /**
     * -setDefaultIndex 初期設定セットのIndexのsetter
     * @param   index    処理 上位層から呼び出される<br>
     * 引数で与えられたindexの値を初期設定セットのIndexへ設定する
     */
    public void setDefaultIndex( int index ){
        this.default_index = index;
    }

    /**
     * addConfigGroup 設定セットの追加
     * @param   item 処理 上位層から呼び出される<br>
     * 引数で与えられたConfigGroupを設定セットArrayListに追加
     */
    public void addConfigGroup( ConfigGroup item ){
        // There is no check for duplicates, so the same group can be added more than once.
        setting_set_array.add(item);
    }

    /**
     * getConfigGroupList 設定セットのArrayListのgetter
     * @return ConfigGroup[] 設定セットのArrayListを返す
     */
    public ConfigGroup[] getConfigGroupList(){
        // The array is new on each call, but its ConfigGroup elements are the ones held here, so
        // setters on them change this object.
        return setting_set_array.toArray(new ConfigGroup[0]);
    }

    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written as notification_type, default_index, then the list. This order must match the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(notification_type);
        dest.writeInt(default_index);
        dest.writeTypedList(setting_set_array);
    }

    public static final Creator<ConfigGroupInfo> CREATOR = new Creator<ConfigGroupInfo>() {
        @Override
        public ConfigGroupInfo createFromParcel(Parcel in) {
            return new ConfigGroupInfo(in);
        }

        @Override
        public ConfigGroupInfo[] newArray(int size) {
            return new ConfigGroupInfo[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes. The list comes back as new ConfigGroup objects
     * built by ConfigGroup.CREATOR.
     */
    protected ConfigGroupInfo(Parcel in) {
        notification_type = in.readInt();
        default_index = in.readInt();
        setting_set_array = in.createTypedArrayList(ConfigGroup.CREATOR);
    }
    //endregion

    private ArrayList<ConfigGroup>  setting_set_array;
    private int notification_type;
    private int default_index;
}
