/*
 * Carries one named setting with a value that is a boolean, int, float or string, and a ParamType
 * tag saying which kind it is. It is Parcelable so it can be passed through an Android Parcel.
 * Each public constructor fills only its own value field and the tag. The other value fields keep
 * Java defaults: 0, 0f, null and false. writeToParcel writes all six fields in a fixed order, and
 * the Parcel constructor reads them back in that same order, so the two must change together.
 */
package com.fendelin.autoid.sdk.scan.scanparams;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateParam implements Parcelable {
    public String key;
    public int intValue;
    public float floatValue;
    public String stringValue;
    public boolean boolValue;
    public ParamType type;

    public UpdateParam(String key, boolean value) {
        this.key = key;
        this.boolValue = value;
        this.type = ParamType.BOOLEAN;
    }

    public UpdateParam(String key, int value) {
        this.key = key;
        this.intValue = value;
        this.type = ParamType.INT;
    }

    public UpdateParam(String key, float value) {
        this.key = key;
        this.floatValue = value;
        this.type = ParamType.FLOAT;
    }

    public UpdateParam(String key, String value) {
        this.key = key;
        this.stringValue = value;
        this.type = ParamType.STRING;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeInt(intValue);
        dest.writeFloat(floatValue);
        dest.writeString(stringValue);
        // The boolean is stored as an int, and the reader treats only 1 as true.
        dest.writeInt((boolValue) ? 1 : 0);
        // A null type is written as -1. Otherwise the enum ordinal is written, so reordering
        // ParamType constants changes which type is decoded.
        dest.writeInt(type == null ? -1 : type.ordinal());
    }

    public static final Creator<UpdateParam> CREATOR = new Creator<UpdateParam>() {
        @Override
        public UpdateParam createFromParcel(Parcel source) {
            return new UpdateParam(source);
        }

        @Override
        public UpdateParam[] newArray(int size) {
            return new UpdateParam[size];
        }
    };

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    protected UpdateParam(Parcel in) {
        this.key = in.readString();
        this.intValue = in.readInt();
        this.floatValue = in.readFloat();
        this.stringValue = in.readString();
        this.boolValue = in.readInt() == 1;
        int tmpType = in.readInt();
        // -1 becomes null again, and any other value indexes ParamType.values() directly.
        this.type = tmpType == -1 ? null : ParamType.values()[tmpType];
    }
}
