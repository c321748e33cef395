/*
 * Wraps every read and write on the apparam.db tables. Each public method builds a new
 * DatabaseHelper, opens the database, runs one statement and closes it in a finally block, so no
 * connection lasts between calls. existPno alone keeps state: it stores the found row in three
 * fields that the existRet getters return, so callers must call it first and read the getters
 * before the next lookup. setDetal loads instructed quantities, updateRslt adds counted ones, and
 * detailRecCnt counts parts whose two quantities still differ.
 */
package jp.norroza.kenpinftpapplication;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbAccess {
    /**
     * Used to build a DatabaseHelper in each method.
     */
    private Context _ctx;
    /**
     * Filled only by existPno and read through existRetPno, existRetInstQty and existRetRsltQty.
     */
    private String _pn = "";
    private int _sq = 0; //数量
    private int _rq = 0;//結果

    public DbAccess(Context context) {
        _ctx = context;
    }

    //残りレコード数取得
    public int detailRecCnt() {
        int iRet = 0;

        SQLiteOpenHelper helper = new DatabaseHelper(_ctx);

        //データベースを開いてデータを読み込む
        SQLiteDatabase db = helper.getWritableDatabase();

        try {
            // COUNT always returns one row, so the loop runs once. A part with sqty 5 and rqty 3
            // is counted and one with 5 and 5 is not. A row whose sqty is NULL is not counted,
            // because the comparison yields NULL.
            Cursor cursor = db.rawQuery("SELECT COUNT(pno) AS RECCNT FROM detail WHERE sqty <> rqty;",
                    null);

            //存在確認
            while (cursor.moveToNext()) {
                iRet = cursor.getInt(cursor.getColumnIndex("RECCNT"));
                myLog("DBAccess:", ":残りレコード数:" + iRet);
            }
            cursor.close();
        } finally {
            //データベースを閉じる
            db.close();
        }
        return iRet;
    }

    /**
     * 指定パーツ番号の結果数量に数量を加算する
     *
     * @param pn パーツ番号
     * @param qty 加算する数量
     */
    public void updateRslt(String pn, int qty) {
        SQLiteOpenHelper helper = new DatabaseHelper(_ctx);
        SQLiteDatabase db = helper.getWritableDatabase();    //データベースを開いてデータを読み込む

        String sql;    //SQL文

//パーツ番号が存在する場合
        sql = "UPDATE detail SET rqty = rqty + " + qty + " WHERE pno = ?;";
        // qty is joined into the SQL as text while pn is bound. For qty 2, a row with rqty 3
        // becomes 5, and a part number with no row changes nothing without an error.
        try {
            myLog("DbAccess", ":SQL:" + sql);
            db.execSQL(sql, new Object[]{String.valueOf(pn)});    //クエリーを実行
        } catch (Exception e) {
            myLog("DbAccess", ":ERROR:" + e.toString());
        } finally {
            //データベースを閉じる
            db.close();
        }
        return;
    }

    /**
     * Looks up one part and stores its pno, sqty and rqty in the fields; pno is the primary key,
     * so at most one row matches.
     */
    public void existPno(String pno) {
        SQLiteOpenHelper helper = new DatabaseHelper(_ctx);
        SQLiteDatabase db = helper.getWritableDatabase();    //データベースを開いてデータを読み込む

        String sql;    //SQL文

        Cursor cursor;
        // Resetting first means that when a part is not found, the getters return "", 0 and 0
        // rather than the previous part's values.
        _pn = ""; //値初期化
        _sq = 0; //値初期化
        _rq = 0; //値初期化

        try {
            sql = "SELECT pno,sqty,rqty FROM detail WHERE pno = ?;";
            cursor = db.rawQuery(sql, new String[]{String.valueOf(pno)});
            //存在確認
            while (cursor.moveToNext()) {
                _pn = cursor.getString(cursor.getColumnIndex("pno"));
                _sq = cursor.getInt(cursor.getColumnIndex("sqty"));
                _rq = cursor.getInt(cursor.getColumnIndex("rqty"));
                myLog("PartsNo:", "見つかった:" + _pn + ":" + _sq + ":" + _rq);
            }
            cursor.close();
        } finally {
            //データベースを閉じる
            db.close();
        }
        return;
    }

    //指示詳細テーブルから取得したパーツ番号情報返す
    public String existRetPno() {
        // Returns an empty string when the last existPno found nothing.
        return _pn;
    }

    //指示詳細テーブルから取得したパーツ数量返す
    public int existRetInstQty() {
        // Like existRetRsltQty, returns 0 when the last existPno found nothing.
        return _sq;
    }

    //作業報告結果パーツ数量返す
    public int existRetRsltQty() {
        return _rq;
    }

    //指示詳細テーブルにレコードを追加する
    public boolean setDetal(String scd) {
        boolean ret = true;
        SQLiteOpenHelper helper = new DatabaseHelper(_ctx);
        SQLiteDatabase db = helper.getWritableDatabase();    //データベースを開いてデータを読み込む

        String sql;    //SQL文
        int _qty = 0;    //数量
        String _pns = "";    //パーツ番号

        // カンマ区切りのデータを分解し、
        // 1番目以降をパーツ番号と数量の組として取り出す
        String[] arr = scd.split(",", 0);    //CSVで分解
        try {
            // Starts at index 2 and reads pairs, with arr[i - 1] as the part number and arr[i] as
            // the quantity, so arr[0] is never stored. For "X,P1,5,P2,3" it inserts P1 with 5,
            // then P2 with 3, and stops when i reaches 6.
            for (int i = 2; i <= arr.length; i += 2) {
                myLog ("DbAccess" , ":PNO:" + arr[i]);
                myLog("DbAccess", ":QTY:" + arr[i]);
                // A quantity that is not a number throws NumberFormatException out of this method,
                // since only the insert is inside the inner try.
                _qty = Integer.parseInt(arr[i]);
                _pns = arr[i - 1];
                try {
                    //パーツ番号が存在しない場合
                    sql = "INSERT INTO detail(pno,sqty)VALUES(?," + _qty + ");";
                    myLog (" DbAccess" , ":SQL:" + sql);
                    // A part number already in detail breaks the primary key, so the insert
                    // throws, ret turns false and the loop stops. Rows inserted before it stay,
                    // since no transaction wraps the loop.
                    db.execSQL(sql, new Object[]{_pns});    //クエリーを実行

                } catch (Exception e) {
                    myLog (" DbAccess" , ":例外:" + e.toString());
                    ret = false;
                }
                if (!ret) {
                    myLog("DbAccess", ":SQL失敗:");
                    break;
                }
            }
        } finally {
            //データベースを閉じる
            db.close();
        }
        return ret;
    }

    //指示詳細を全削除する
    public void clearDetail() {
        SQLiteOpenHelper helper = new DatabaseHelper(_ctx);
        //データベースを開いてデータを読み込む
        SQLiteDatabase db = helper.getWritableDatabase();

        // Removes every part row along with its result quantity, so detailRecCnt returns 0 until
        // setDetal runs again.
        String s = "DELETE FROM detail;";

        try {
            Log.d("DbAccess", ":SQL:" + s);
            db.execSQL(s);    //クエリーを実行
            Log.d(" showSetEno:", "SQL更新完了");
        } finally {
            //データベースを閉じる
            db.close();
        }
    }

    //完了指示テーブルを全削除する
    public void clearInstNo() {
        SQLiteOpenHelper helper = new DatabaseHelper(_ctx);
        //データベースを開いてデータを読み込む
        SQLiteDatabase db = helper.getWritableDatabase();

        // Removes every recorded instruction number, so existInstNo returns 0 for any of them
        // afterwards.
        String s = "DELETE FROM  complet;";

        try {
            Log.d("DbAccess", ":SQL:" + s);
            db.execSQL(s);    //クエリーを実行
            Log.d(" showSetEno:", "SQL更新完了");
        } finally {
            //データベースを閉じる
            db.close();
        }
    }

    //完了指示テーブル(complet)にレコードを追加する
    public void addInstNo(String sInstNo) {
        SQLiteOpenHelper helper = new DatabaseHelper(_ctx);
        SQLiteDatabase db = helper.getWritableDatabase();    //データベースを開いてデータを読み込む
        String s;    //SQL文

        try {
            //INSERT
            s = "INSERT INTO complet (ino)VALUES(?);";
            Log.d("DbAccess", ":SQL:" + s);
            // ino is the primary key, so adding the same number twice makes execSQL throw, and
            // that exception is not caught here.
            db.execSQL(s, new Object[]{String.valueOf(sInstNo)});    //クエリーを実行
            Log.d(" showSetEno:", "SQL更新完了");
        } finally {
            //データベースを閉じる
            db.close();
        }
    }

    //完了指示テーブル(complet)の検索を行う。
    public int existInstNo(String sInstNo) {
        int reccnt = 0;
        SQLiteOpenHelper helper = new DatabaseHelper(_ctx);

        //データベースを開いてデータを読み込む
        SQLiteDatabase db = helper.getWritableDatabase();

        String s;    //SQL文
        Cursor cursor;

        try {
            s = "SELECT COUNT(ino) AS RECCNT FROM complet WHERE ino = ?";
            Log.d("DbAccess", ":SQL:" + s);
            cursor = db.rawQuery(s, new String[]{String.valueOf(sInstNo)});

            // -1 is kept only if the cursor yields no row. COUNT returns one row and ino is the
            // primary key, so the result is 0 or 1.
            reccnt = -1;
            //存在確認
            while (cursor.moveToNext()) {
                reccnt = cursor.getInt(cursor.getColumnIndex("RECCNT"));
                Log.d("DbAccess", ":指示番号レコード見つかった:" + reccnt);
            }
            cursor.close();
            //存在確認
            Log.d("showEno:", "最終:" + reccnt);
        } finally {
            //データベースを閉じる
            db.close();
        }
        return reccnt;
    }

    //設定の数値を取得する
    public int getNo(String key) {
        // Returns -1 when the key has no row; for the default ENO row it returns 1.
        int ret = -1;
        SQLiteOpenHelper helper = new DatabaseHelper(_ctx);
        SQLiteDatabase db;    //データを読み込む
        //データベースを開いて
        db = helper.getWritableDatabase();

        try {

            String s = "SELECT iparam FROM setting WHERE keyname = ?";
            Cursor cursor = db.rawQuery(s, new String[]{String.valueOf(key)});

            //存在確認
            while (cursor.moveToNext()) {
                ret = cursor.getInt(cursor.getColumnIndex("iparam"));
                Log.d("showEnowhile:", "見つかった:" + ret);
            }
            cursor.close();
            //存在確認
            Log.d("showEno:", "最終:" + ret);

        } finally {
            //データベースを閉じる
            db.close();
        }
        return ret;
    }

    //設定の文字列値を取得する
    public String getString(String key) {
        // Returns an empty string when the key has no row; on a new database FTPDIR returns
        // "/odr".
        String ret = "";
        SQLiteOpenHelper helper = new DatabaseHelper(_ctx);    //DatabaseHelperオブジェクトを生成
        SQLiteDatabase db;    //データを読み込む
        db = helper.getWritableDatabase();    //データベースを開いて

        try {
            String s = "SELECT sparam FROM setting WHERE keyname = ?";
            Cursor cursor = db.rawQuery(s, new String[]{String.valueOf(key)});
            //存在確認
            while (cursor.moveToNext()) {
                ret = cursor.getString(cursor.getColumnIndex("sparam"));
                Log.d("getString:", "見つかった:" + key);
            }
            cursor.close();
            //存在確認
            Log.d("getString:", "最終:" + key);
        } finally {
            //データベースを閉じる
            db.close();
        }

        return ret;
    }

    //設定の文字列値を更新する
    public void setString(String key, String val) {
        SQLiteOpenHelper helper = new DatabaseHelper(_ctx);
        SQLiteDatabase db = helper.getWritableDatabase();    //データベースを開いてデータを読み込む
        String s;    //SQL文
        // This is an UPDATE only, so a key without a row stays absent rather than being created.
        try {
            //設定値更新
            s = "UPDATE setting SET sparam = ? WHERE keyname = ?";
            Log.d(" showSetEno:", "SQL:" + s);
            db.execSQL(s, new Object[]{String.valueOf(val), String.valueOf(key)});    //クエリーを実行
            Log.d(" showSetEno:", "SQL更新完了");
        } finally {
            //データベースを閉じる
            db.close();
        }
    }

    //設定の数値を更新する
    public void setNo(String key, int val) {
        SQLiteOpenHelper helper = new DatabaseHelper(_ctx);
        SQLiteDatabase db = helper.getWritableDatabase();    //データベースを開いてデータを読み込む
        String s;    //SQL文
        // val is joined into the SQL as a number while the key is bound; an unknown key changes no
        // row.
        try {
            //設定値更新
            s = "UPDATE setting SET iparam = " + val + " WHERE keyname = ?";
            Log.d(" showSetEno:", "SQL:" + s);
            db.execSQL(s, new Object[]{String.valueOf(key)});    //クエリーを実行
            Log.d(" showSetEno:", "SQL更新完了");
        } finally {
            //データベースを閉じる
            db.close();
        }
    }


    //ログ出力は抑制している
    private void myLog(String tag, String Message) {
    }
}
