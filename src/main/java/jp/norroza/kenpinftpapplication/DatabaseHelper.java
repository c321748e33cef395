/*
 * Creates the SQLite file apparam.db on first open, with three tables and default setting rows,
 * and DbAccess opens it through this helper. The setting table holds one row per key with a string
 * and an integer value. The detail table holds instructed and result quantities per part number,
 * and complet holds instruction numbers. Setting rows are inserted only here, so later updates by
 * key depend on them.
 */
package jp.norroza.kenpinftpapplication;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "apparam.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db){
        // onCreate runs only when the database file does not exist yet, and the tables must exist
        // before the default rows are inserted.
        crtTbl(db);				//テーブル作成
        addDefSettingData(db);	//初期データを作成する

    }

    private void crtTbl(SQLiteDatabase db){
        String sql;    //SQL文

        Log.d("crtTbl:", "IN");

        //settingテーブル作成
        sql = "CREATE TABLE setting (";
        sql += "keyname TEXT PRIMARY KEY,";
        sql += "sparam TEXT,";
        sql += "iparam integer";
        sql += ");";

        Log.d("crtTbl:", "SQL開始");

        //クエリーを実行
        db.execSQL(sql);

        //detailテーブル作成
        sql = "CREATE TABLE detail (pno TEXT PRIMARY KEY,sqty integer,rqty integer default 0);";
        // rqty defaults to 0, so a newly inserted part starts with nothing counted.
        Log.d("crtTbl:", sql);
        db.execSQL(sql);

        //completテーブル作成
        sql = "CREATE TABLE complet (ino TEXT PRIMARY KEY);";
        Log.d("crtTbl:", sql);
        db.execSQL(sql);

        Log.d("crtTbl:", "OUT");
    }

    //settingテーブルの初期データを作成する
    private void addDefSettingData(SQLiteDatabase db){
        String sql;    //SQL文
        Log.d(" addDefSettingData:", "IN");

        // ENO, INST and PARTS keep numbers in iparam, while the FTP keys below keep their values
        // in sparam with iparam 0.
        sql = "INSERT INTO setting(keyname,sparam,iparam) VALUES ('ENO','NONE',1);";
        db.execSQL(sql);
        Log.d(" addDefSettingData:", "SQL0 OK");

        sql = "INSERT INTO setting(keyname,sparam,iparam) VALUES ('INST','NONE',2);";
        db.execSQL(sql);
        Log.d(" addDefSettingData:", "SQL1 OK");

        sql = "INSERT INTO setting(keyname,sparam,iparam) VALUES ('PARTS','NONE',3);";
        db.execSQL(sql);

        sql = "INSERT INTO setting(keyname,sparam,iparam) VALUES ('FTPIP','192.168.1.1',0);";
        db.execSQL(sql);	//FTPサーバーIPアドレス

        sql = "INSERT INTO setting(keyname,sparam,iparam) VALUES ('FTPDIR','/odr',0);";
        db.execSQL(sql);	//FTPサーバー注文データディレクトリ

        sql = "INSERT INTO setting(keyname,sparam,iparam) VALUES ('FTPPUTDIR','/log',0);";
        db.execSQL(sql);	//FTPサーバーログディレクトリ

        sql = "INSERT INTO setting(keyname,sparam,iparam) VALUES ('FTPID','ftpid',0);";
        db.execSQL(sql);	//FTPサーバーユーザＩＤ

        sql = "INSERT INTO setting(keyname,sparam,iparam) VALUES ('FTPPW','ftppw',0);";
        db.execSQL(sql);	//FTPサーバーパスワード


        Log.d(" addDefSettingData:", "SQL2 OK");

        Log.d(" addDefSettingData:", "OUT");
    }

    /**
     * While DATABASE_VERSION stays 1 this is not called; raising the version would call it on
     * existing files, and it changes nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){

    }
}
