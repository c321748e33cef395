/*
 * Serves as the menu and coordinator of the inspection flow, launching each input screen for a
 * result and choosing the next screen in onActivityResult. A successful employee read leads to the
 * instruction screen, an instruction to the parts screen, parts to the quantity screen, and a
 * finished quantity back to parts. A cancel steps back: from instructions to employee entry, and
 * from parts or quantity to instructions. Read-setting numbers and FTP values are loaded through
 * DbAccess in onCreate, kept in fields, passed to the screens as extras and replaced by whatever
 * the settings screens return.
 */
package jp.norroza.kenpinftpapplication;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The extra keys below are the same strings the child screens read and write;
 * InstructionInputActivity, for example, uses "EMNO", "INST_READ_SETTING_NO", "FTP_IP" and
 * "INSTRUCTIONS_NO" as literals, so a change here must also be made there.
 */
public class MainActivity extends AppCompatActivity {

    /** 端末機能の使用設定 */
    public static final boolean BUZZER_DEVICE = true; // ブザーを使用する
    public static final boolean VIBRATOR = true; // バイブレーターを使用する

    /**
     * 各スキャン設定No受取引用変数
     */
    public static final String EMNO = "EMNO";                                        // 作業者No
    public static final String EMP_READNO = "RSLT_NO";                               // 作業者No読取設定No
    public static final String EMNO_READ_SETTING_NO = "EMNO_READ_SETTING_NO";        // 作業者No読取設定No
    /**
     * The key InstructionInputActivity.getParam reads; when it is absent, that screen uses read
     * setting 1.
     */
    public static final String INST_READ_SETTING_NO = "INST_READ_SETTING_NO";        // 指示No読取設定No
    public static final String INSTRUCTION_NO = "INSTRUCTIONS_NO";                   // 指示No
    public static final String PARTS_NO = "PARTS_NO";                                // 部品No
    public static final String INST_QUANTITY = "INST_QUANTITY";                      // 指示数
    /**
     * Shares the string "RSLT_NO" with EMP_READNO; here they travel in different intents (the
     * read-setting screen versus the parts and quantity screens), so they do not clash.
     */
    public static final String RSLT_QUANTITY = "RSLT_NO";                            // 実績数
    public static final String ERROR_MESSAGE = "ERROR_MESSAGE";                      // エラーメッセージ
    public static final String PARTS_READ_SETTING_NO = "PARTS_READ_SETTING_NO";      // 部品番号読取設定No
    public static final String INST_READNO = "INST_READNO";                          // 指示読取設定No
    /**
     * The *_READNO keys are exchanged with the read-setting screen, while the *_READ_SETTING_NO
     * keys go to the input screens.
     */
    public static final String PARTS_READNO = "PARTS_READNO";                        // 部品番号読取設定No

    /**
     * FTPサーバ引渡しパラメータ
     */
    public static final String FTP_IP = "FTP_IP";           // ＩＰアドレス
    /**
     * These keys match the extras InstructionInputActivity.getParam reads for its FTP download.
     */
    public static final String FTP_DIR = "FTP_DIR";         // 転送ＦＴＰディレクトリ
    public static final String FTP_ID = "FTP_ID";           // 入力ＩＤ
    public static final String FTP_PW = "FTP_PW";           // 入力ＰＷ
    /**
     * Exchanged only with SetFtpSettingActivity; the instruction screen is not given it.
     */
    public static final String FTP_PUTDIR = "FTP_PUTDIR";     // 取得ＦＴＰディレクトリ

    /**
     * インテント戻り
     */
    // 正常
    private final int EMPNO_REQCODE = 101;            // 担当者
    /**
     * The codes are compile-time constants so they can be case labels in onActivityResult, and
     * each must be distinct for the switch to route results correctly.
     */
    private final int INST_REQCODE = 102;             // 指示
    private final int PARTSNO_REQCODE = 103;          // 部品番号
    private final int QUANTITY_REQCODE = 104;         // 個数読み取り
    private final int READNO_REQCODE = 105;           // 各読取設定Noセット
    private final int FTPSETTING_REQCODE = 106;       // ＦＴＰ設定

    /**
     * 作業情報
     */
    String _empNo = "";             // 担当者番号
    String _instruction = "";       // 指示番号
    private String _partsNo = "";   // 部品番号
    /**
     * Counts come from the parts screen's result and are forwarded unchanged to the quantity
     * screen.
     */
    private int _instQty = 0;       // 指示数
    private int _rsltQty = 0;       // 実績数

    /**
     * 読取設定
     */
    int _empNoReadSettingNo = 0;    // 作業者番号読取設定No
    /**
     * 0 until readReadSettingDb or the read-setting screen supplies a value;
     * InstructionInputActivity uses this number minus one as its scanner group.
     */
    int _instReadSettingNo = 0;     // 指示番号読取設定No
    int _partsReadSettingNo = 0;    // 部品番号読取設定No

    /**
     * FTP設定
     */
    String _ftpIp = "";       // IPアドレス
    String _ftpDir = "";      // ディレクトリ
    String _ftpId = "";       // ＩＤ
    String _ftpPw = "";       // ＰＷ

    String _ftpPutDir = "";   // 取得FTPディレクトリ

    /**
     * Settings are loaded before the buttons are wired, so the first screen launched already
     * receives the stored values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //読取設定の取得
        readReadSettingDb();

        //　ボタンリスナー
        setListener();

    }

    /**
     * Activityからの戻りを処理する
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        myLog("onActivityResult:", "戻った");

        // 戻りコードのチェック
        switch (requestCode) {

            // Only a successful employee read moves on; on cancel the menu simply stays shown.
            case EMPNO_REQCODE:

                // チェックＯＫ
                if (resultCode == RESULT_OK) {

                    // 作業者コードを取得
                    _empNo = data.getStringExtra(EMNO);
                    myLog("Main:", ":onActivityResult:担当者コード = " + _empNo);

                    // 指示画面へ
                    // 指示を読む
                    dispInst();

                } else {

                    // スキャンエラー
                    myLog("onActivityResult:", "担当者コード エラー");

                }

                break;

            // The value comes from InstructionInputActivity's INSTRUCTION_NO extra.
            case INST_REQCODE:
                if (resultCode == RESULT_OK) {

                    // 指示データを読んだ後
                    _instruction = data.getStringExtra(INSTRUCTION_NO);
                    myLog("MainActv:", "onActivityResult:指示データ:" + _instruction);

                    // 部品番号読取処理へ
                    showReadPartsNo();

                } else {

                    // スキャンエラー
                    myLog("MainActv:", "onActivityResult:指示データ キャンセル");

                    // 作業員番号を表示し直させる
                    displayEmpNo();

                }

                break;

            case PARTSNO_REQCODE:
                if (resultCode == RESULT_OK) {
                    myLog("MainActv:", "onActivityResult:部品番号読取完了");

                    // 部品情報を受け取る
                    _partsNo = data.getStringExtra(PARTS_NO);
                    // 0 applies when the parts screen leaves a count out.
                    _instQty = data.getIntExtra(INST_QUANTITY, 0);
                    _rsltQty = data.getIntExtra(RSLT_QUANTITY, 0);

                    myLog("MainActv:", "onActivityResult:部品番号:" + _partsNo);
                    myLog("MainActv:", "onActivityResult:指示数:" + _instQty);
                    myLog("MainActv:", "onActivityResult:実績数:" + _rsltQty);

                    // 個数読取画面へ
                    showInpQty();

                } else {

                    // スキャンエラー
                    myLog("MainActv:", "onActivityResult:部品番号 キャンセル");

                    // 指示に戻る
                    dispInst();

                }

                break;

            case QUANTITY_REQCODE:
                // On RESULT_OK the flow loops back to the parts screen for the same instruction;
                // anything else, which the log reads as a cancel or as all parts done, goes back
                // to the instruction screen.
                if (resultCode == RESULT_OK) {
                    myLog("MainActv:", "onActivityResult:数量完了");

                    // 部品番号読み取りに戻る
                    showReadPartsNo();

                } else {

                    // スキャンエラー
                    myLog("MainActv:", "onActivityResult:数量 キャンセル or 全完了");

                    // 指示に戻る
                    dispInst();

                }
                break;

            case READNO_REQCODE:
                // On cancel the previous numbers stay; on RESULT_OK, any missing extra becomes 0.
                if (resultCode == RESULT_OK) {

                    // 読取設定Noを受け取る
                    _empNoReadSettingNo = data.getIntExtra(EMP_READNO, 0);
                    _instReadSettingNo = data.getIntExtra(INST_READNO, 0);
                    _partsReadSettingNo = data.getIntExtra(PARTS_READNO, 0);

                }
                break;

            case FTPSETTING_REQCODE:
                myLog("onActivityResult:", "FTP設定戻り:");
                // The returned values are held only in these fields here; the next dispInst or
                // showFtpSetting passes them on.
                if (resultCode == RESULT_OK) {

                    // リターンデータを受け取る
                    _ftpIp = data.getStringExtra(FTP_IP);
                    _ftpDir = data.getStringExtra(FTP_DIR);
                    _ftpId = data.getStringExtra(FTP_ID);
                    _ftpPw = data.getStringExtra(FTP_PW);
                    _ftpPutDir = data.getStringExtra(FTP_PUTDIR);

                    // デバッグログ
                    myLog("onActivityResult:", "FTP設定 IP:" + _ftpIp);
                    myLog("onActivityResult:", "FTP設定 DIR:" + _ftpDir);
                    myLog("onActivityResult:", "FTP設定 ID:" + _ftpId);
                    myLog("onActivityResult:", "FTP設定 PW:****");
                    myLog("onActivityResult:", "FTP設定 PUTDIR:" + _ftpPutDir);

                }
                break;

            // Request codes not handled above are only logged.
            default:
                myLog("onActivityResult:", "default:" + requestCode);
                break;
        }

    }

    /**
     * イベントを登録する
     */
    private void setListener() {

        // 担当者No
        Button btnMain1 = findViewById(R.id.buttonMain1);
        btnMain1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                displayEmpNo();
            }
        });

        // 指示No取り消し
        Button btnMain2 = findViewById(R.id.buttonMain2);
        // Reacts only to a long press, which clears the instruction number kept through DbAccess
        // and shows a toast at the top.
        btnMain2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                clearInstNo();
                return true;
            }
        });

        // 読取設定No
        Button btnMain4 = findViewById(R.id.buttonMain4);
        btnMain4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showReadSettingNo();
            }
        });

        // 強制終了
        Button btnMain6 = findViewById(R.id.buttonMain6);
        // A long press finishes this activity and so closes the menu.
        btnMain6.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                finish();
                return true;
            }
        });

        // ＦＴＰ設定
        Button btnMain5 = findViewById(R.id.buttonMain5);
        btnMain5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showFtpSetting();
            }
        });

    }

    /**
     * 指示No選択解除
     */
    private void clearInstNo() {
        //データベース接続
        DbAccess db = new DbAccess(this);

        // 指示Noを削除
        db.clearInstNo();

        // クリア完了メッセージ
        Toast toast = Toast.makeText(this, getText(R.string.main_msg7), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }

    /**
     * 指示数読み取り画面へ
     */
    private void showInpQty() {

        // リザルト用に画面遷移
        Intent intent = new Intent(getApplication(), QuantityInputActivity.class);

        // 引き渡しデータをセットする
        intent.putExtra(EMNO, _empNo);                      // 担当者番号
        intent.putExtra(INSTRUCTION_NO, _instruction);      // 指示番号
        intent.putExtra(PARTS_NO, _partsNo);                // 部品番号
        intent.putExtra(INST_QUANTITY, _instQty);           // 指示数
        intent.putExtra(RSLT_QUANTITY, _rsltQty);           // 実績数

        startActivityForResult(intent, QUANTITY_REQCODE);
    }

    /**
     * FTP設定画面へ
     */
    private void showFtpSetting() {

        // リザルト用に画面遷移
        Intent intent = new Intent(getApplication(), SetFtpSettingActivity.class);

        // 引き渡しデータをセットする
        // 受け渡し
        intent.putExtra(FTP_IP, _ftpIp);              // ＩＰアドレス
        intent.putExtra(FTP_DIR, _ftpDir);            // 転送ＦＴＰディレクトリ
        intent.putExtra(FTP_ID, _ftpId);              // 入力ＩＤ
        intent.putExtra(FTP_PW, _ftpPw);              // 入力ＰＷ
        intent.putExtra(FTP_PUTDIR, _ftpPutDir);        // 取得FTPディレクトリ

        startActivityForResult(intent, FTPSETTING_REQCODE);
    }

    /**
     * 部品番号読取画面へ
     */
    private void showReadPartsNo() {

        // リザルト用に画面遷移
        Intent intent = new Intent(getApplication(), PartsNoInputActivity.class);

        // 引き渡しデータをセットする
        intent.putExtra(EMNO, _empNo);                      // 担当者番号
        intent.putExtra(INSTRUCTION_NO, _instruction);      // 指示番号
        // The parts screen gets only its own read setting and no FTP values.
        intent.putExtra(PARTS_READ_SETTING_NO, _partsReadSettingNo);

        startActivityForResult(intent, PARTSNO_REQCODE);
    }

    /**
     * 指示番号読み取り画面へ
     */
    private void dispInst() {

        myLog("Main", ":dispInst");

        // リザルト用に画面遷移
        Intent intent = new Intent(getApplication(), InstructionInputActivity.class);
        myLog("Main", ":dispInst1");

        // 引き渡しデータをセットする
        intent.putExtra(INST_READ_SETTING_NO, _instReadSettingNo);
        myLog("Main", ":dispInst2");
        intent.putExtra(EMNO, _empNo);
        myLog("Main", ":dispInst3");

        // The upload directory is not sent, because InstructionInputActivity only requests
        // downloads.
        intent.putExtra(FTP_IP, _ftpIp);              // ＩＰアドレス
        intent.putExtra(FTP_DIR, _ftpDir);            // 転送ＦＴＰディレクトリ
        intent.putExtra(FTP_ID, _ftpId);              // 入力ＩＤ
        intent.putExtra(FTP_PW, _ftpPw);              // 入力ＰＷ

        // RESULT_OK carries INSTRUCTION_NO; the screen's back button yields RESULT_CANCELED, which
        // leads back to employee entry.
        startActivityForResult(intent, INST_REQCODE);
        myLog("Main", ":dispInst4");
    }

    /**
     * 作業員番号読み取り画面へ
     */
    private void displayEmpNo() {

        // Cleared before launching, so a cancelled employee read leaves no earlier number in
        // _empNo.
        _empNo = "";

        // リザルト用に画面遷移
        Intent intent = new Intent(getApplication(), EmpNoInputActivity.class);

        // 引き渡しデータをセットする
        intent.putExtra(EMNO_READ_SETTING_NO, _empNoReadSettingNo);

        startActivityForResult(intent, EMPNO_REQCODE);

    }

    /**
     * 読取設定を取得する
     */
    private void readReadSettingDb() {

        // データベースから読取設定取得
        DbAccess db = new DbAccess(this);
        // Setting numbers come from DbAccess.getNo and the connection values from getString, each
        // looked up under its own key.
        _empNoReadSettingNo = db.getNo("ENO");
        _instReadSettingNo = db.getNo("INST");
        _partsReadSettingNo = db.getNo("PARTS");

        _ftpIp = db.getString("FTPIP");
        _ftpId = db.getString("FTPID");
        _ftpPw = db.getString("FTPPW");

        _ftpDir = db.getString("FTPDIR");            // 取得用ＦＴＰディレクトリ

        // 送信用フォルダ取得
        _ftpPutDir = db.getString("FTPPUTDIR");      // 送信用ＦＴＰディレクトリ

        // 取得できたか確認
        myLog("Main", ":担当読取設定:" + _empNoReadSettingNo);
        myLog("Main", ":指示読取設定:" + _instReadSettingNo);
        myLog("Main", ":部番読取設定:" + _partsReadSettingNo);

        myLog("Main", ":FTP設定 IP:" + _ftpIp);
        myLog("Main", ":FTP設定 ID:" + _ftpId);
        myLog("Main", ":FTP設定 PW:****");
        myLog("Main", ":FTP設定 GET DIR:" + _ftpDir);
        myLog("Main", ":FTP設定 PUT DIR:" + _ftpPutDir);

    }

    /**
     * 読取設定No設定画面への遷移
     */
    private void showReadSettingNo() {

        // リザルト用に画面遷移
        Intent intent = new Intent(getApplication(), SetReadSettingNoActivity.class);

        // 引き渡しデータをセットする
        intent.putExtra(EMP_READNO, _empNoReadSettingNo);
        intent.putExtra(INST_READNO, _instReadSettingNo);
        intent.putExtra(PARTS_READNO, _partsReadSettingNo);

        // The returned numbers are taken in the READNO_REQCODE case of onActivityResult.
        startActivityForResult(intent, READNO_REQCODE);
    }

    /**
     * ログ出力、本体
     *
     * @param mode_name  タグ名（モード名）
     * @param log_data  ログ出力データ
     */
    private void myLog(String mode_name, String log_data) {

        // デバッグ出力
        Log.d(mode_name, log_data);

    }
}
