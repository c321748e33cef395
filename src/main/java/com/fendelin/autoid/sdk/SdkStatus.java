package com.fendelin.autoid.sdk;

/**
 * enum: SdkStatus
 * <br/>
 * e.g. 戻り値を返し他モジュールへのエラーを通知する
 */
public enum SdkStatus {
    SUCCESS,
    FAIL,
    INVALID_PARAM,
    ALREADY_EXIST,
    NOT_PERMIT,
    NOT_SUPPORT;

    /**
     * 列挙値返換メソッド
     * @return 列挙値
     */
    public int toInt() {
        return SdkStatus.toInt(this);
    }

    /**
     * 列挙値返換メソッド
     * @param status 現在値
     * @return 現在値に対応する列挙値
     */
    public static int toInt(SdkStatus status) {
        // Codes are ordinals, so reordering or inserting constants changes the int that toInt
        // returns and that fromInt expects.
        return status.ordinal();
    }

    /**
     * 型変換メソッド
     * @param pos 返換値
     * @return pos値に対応する列挙値<br>
     * 範囲外の値ならばFAILを返す
     */
    public static SdkStatus fromInt(int pos) {
        // Out-of-range codes, e.g. -1 or 6 (there are six constants), map to FAIL instead of
        // throwing.
        if (pos < 0 || values().length <= pos)  {
            return SdkStatus.FAIL;
        }
        return values()[pos];
    }
}
