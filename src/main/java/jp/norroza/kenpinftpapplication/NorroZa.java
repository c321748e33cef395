package jp.norroza.kenpinftpapplication;

import android.util.Log;

import java.io.UnsupportedEncodingException;

/**
 * Converts raw bytes to a string using a charset guessed from sample text.
 */
public class NorroZa {

    /**
     * Returns an empty string when no charset matches or one is unsupported.
     */
    public String convString(String data, byte[] rawData){
        String rStr = "";

        // 元の文字列の文字コードを判定し、その文字コードでバイト配列を文字列に変換します
        try {
            //読み取ったバイト配列を比べる元にします。
            //バイト配列を既定の文字コードで文字列に戻します。
            String strDefault = new String(rawData);
            // Compares the raw bytes against data encoded in each charset, both decoded the same
            // way; the first match decides, and Shift-JIS is tried first.
            if (strDefault.equals(characterCode(data, "SJIS"))) {
                Log.d("担当onDataReceived:","この文字はShift-JISです");
                Log.d("担当onDataReceived:","この文字はShift-JISです"+ strDefault);
                // rStrにString型のバイト配列を文字列に変換します。引数は「SJIS」文字コードの指示
                rStr = new String(rawData, "SJIS");
            } else if (strDefault.equals(characterCode(data, "UTF-16"))) {
                Log.d("担当onDataReceived:","この文字はUTF-16です");
                // rStrにString型のバイト配列を文字列に変換します。引数は「UTF-16」文字コードの指示
                rStr = new String(rawData, "UTF-16");
            } else if (strDefault.equals(characterCode(data, "UTF-8"))) {
                Log.d("担当onDataReceived:","この文字はUTF-8です");
                // rStrにString型のバイト配列を文字列に変換します。引数は「UTF-8」文字コードの指示
                rStr = new String(rawData, "UTF-8");
            } else{
                Log.d("担当onDataReceived:","この文字の文字コードは不明です");

            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return rStr;
    }

    /**
     * Encodes strDf in charset charsetName and decodes the bytes with the platform default charset.
     */
    private static String characterCode(String strDf, String charsetName) throws UnsupportedEncodingException {
        //元の文字列を指定された文字コードのバイト配列に変換します。
        byte[] bytes = strDf.getBytes(charsetName);
        // 変換したバイト配列を既定の文字コードで文字列に戻します。
        String strResult = new String(bytes);
        Log.d("CONV=>", strResult);
        return strResult;

    }


}
