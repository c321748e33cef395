/*
 * Handles the instruction-number step: a scanned code names a text file, which is fetched over
 * FTP, checked and stored, and the instruction number is handed back to the caller. onCreate reads
 * the extras, onResume switches the scanner to the chosen read setting and registers for scans,
 * and onPause restores the group captured in onCreate. onDataReceived starts MyFtpClientActivity,
 * and onActivityResult reads the downloaded file through fileToComma, then runs checkInstractions,
 * checkDb and setDb, finishing with RESULT_OK only when all of them pass. The fields _scanData,
 * _localFile, _fileData and _instructionNo carry state between these steps, so the steps must run
 * in this order.
 */
package jp.norroza.kenpinftpapplication;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fendelin.autoid.sdk.notification.Notification;
import com.fendelin.autoid.sdk.scan.DecodeResult;
import com.fendelin.autoid.sdk.scan.ScanManager;
import com.fendelin.autoid.sdk.scan.scanparams.DataOutput;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Registered as a ScanManager data listener only between onResume and onPause, so scans arrive
 * only while this screen is in front.
 */
public class InstructionInputActivity extends AppCompatActivity
        implements ScanManager.DataListener {

    /** スキャンマネージャ */
    private ScanManager _scanManager;

    /** スキャンDataOutput */
    private final DataOutput _dataOutput = new DataOutput();

    /** キーストローク設定初期値 */
    private boolean _defaultKeyStrokeEnabled = true;

    /** スキャンID */
    private int _scnGrId = 0;

    /** 指定された読取設定No */
    private int _readSettingNo = 0;

    /** 通知クラス */
    private Notification _nf;

    /** 担当者No */
    private String _emno = "";

    /** 指示No */
    private String _instructionNo = "";

    /** FTP接続情報 */
    String _ftpIp = "";
    /**
     * Server directory; showFtpClient builds the remote path from it by appending "/" plus the
     * scanned code plus ".txt".
     */
    String _ftpDir = "";
    /**
     * Login name and password are passed unchanged to MyFtpClientActivity as its Uid and Pw
     * extras.
     */
    String _ftpId = "";
    String _ftpPw = "";

    /** スキャンデータ */
    String _scanData = "";
    /**
     * Set inside showFtpClient when a download is requested, and read afterwards by
     * onActivityResult and fileToComma; it stays empty until a scan has started a download.
     */
    String _localFile = "";

    /** ファイルデータ */
    String _fileData = "";

    /** FTPクライアントコード */
    private final int FTPCIENT_REQCODE = 200;


    /**
     * Order matters: getParam must run before showEmpNo and dispReadSettingNo, which display its
     * values, and _scnGrId is read before onResume changes the group so that onPause can switch
     * back to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction_input);

        // スキャンI/F取得
        _scanManager = ScanManager.createScanManager(this.getApplicationContext());

        // 現在のスキャンID取得
        _scnGrId = _scanManager.getConfigGroupId();

        myLog("読取設定:", ":" + _scnGrId);

        // 通知クラス
        _nf = Notification.createNotification(this);

        // パラメータ取得
        getParam();

        // 担当者番号表示
        showEmpNo();

        // 読取設定No表示
        dispReadSettingNo();

        // イベントリスナー
        setListener();
    }

    /**
     * FTPクライアントからの戻り
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String RetVal; // 戻り値

        // Both the result code and the RET extra must signal success; any other combination shows
        // the FTP error message and the screen stays open for another scan.
        if (resultCode == RESULT_OK) {

            RetVal = data.getStringExtra("RET");

            if (RetVal.equals("OK")) {

                Log.d("指示 ＦＴＰ正常終了", RetVal);

                // データ読取
                File check_file = new File(_localFile);

                // File.length gives 0 both for a missing file and for an empty one, so either case
                // is reported as a read error.
                long look_size = check_file.length();
                Log.d("指示 ＦＴＰ正常終了", "ファイルサイズ(Byte):" + look_size);

                // ファイルサイズに問題ないか
                if( look_size != 0 ) {

                    Log.d("指示", "ＦＴＰ正常終了ダウンロード完了");

                    // ファイルデータを１つの文字列に変換
                    fileToComma();

                    // チェックを呼び出し
                    myLog("指示:", "チェック呼び出し:");

                    // 正しい指示データか
                    if( checkInstractions( _fileData) ) {

                        // チェックＯＫ
                        myLog("指示:", "チェックOK:");

                        // すでに読み込まれている指示Noか
                        if( checkDb() == true ) {

                            // 読み込まれていないので登録
                            if( setDb( _fileData ) == true ) {

                                // 読み込みデータ元に戻る
                                myLog("指示onDataReceived:", "読んで抜けた:" + data);

                                // 指示Noを引き渡し
                                Intent intent = new Intent();
                                // The key matches MainActivity.INSTRUCTION_NO; the value was set
                                // by checkInt during validation.
                                intent.putExtra("INSTRUCTIONS_NO", _instructionNo);
                                // This is the only place where the screen finishes with RESULT_OK.
                                // Every other exit finishes without a result, which MainActivity
                                // receives as RESULT_CANCELED and answers by returning to employee
                                // entry.
                                setResult(RESULT_OK, intent);

                                // 画面を閉じる
                                finish();

                            } else {

                                // データベースセットエラー
                                showErrMsg(getString(R.string.instruction_msg3), true);

                            }
                        } else {

                            // すでに読み込み済み！
                            showErrMsg(getString(R.string.instruction_msg4), true);

                        }

                    } else {

                        // チェックＮＧ
                        showErrMsg(getString(R.string.instruction_msg3), true);
                    }

                } else {

                    // ＦＴＰＣＬＩＥＮＴでファイル読み取りエラー
                    showErrMsg(getString(R.string.instruction_msg5), true);

                } // if( look_size != 0 )

            } else {

                // FTPクライアントがＮＧで帰ってきた
                showErrMsg(getString(R.string.instruction_msg6), true);

            } // if (RetVal.equals("OK"))

        } else {
            // FTPクライアントがＮＧで帰ってきた
            showErrMsg(getString(R.string.instruction_msg6), true);

        }
    }

    /**
     * コードスキャン時処理
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events pass straight through; scanned data arrives through onDataReceived, because
        // configScanner switches keystroke output off.
        return super.dispatchKeyEvent(event);
    }

    /**
     * スキャン時処理
     *
     * @param result
     */
    @Override
    public void onDataReceived(DecodeResult result) {

        // An empty decode is ignored and scanning stays active; any other value is kept in
        // _scanData and becomes the file name requested from the FTP server.
        String _read_data;  // 読み取りデータ

        // 読み取りイベントが動いた
        myLog("指示", ":onDataReceived入った");

        // データ取得
        myLog("指示", ":コード種別:" + result.getCodeType());

        // データ（読み取り内容）を取得
        _read_data = result.getData();

        // 取得データ確認
        myLog("指示", ":データ:" + _read_data);

        // データチェック
        if( _read_data.equals("") ) {

            // 何も読んでない
            myLog("指示", ":読めずに抜けた");

        } else {

            // 指示データを再入
            _scanData = _read_data;

            // FTPへデータ要求呼び出し
            myLog("指示:", "FTP呼び出し:" );

            /*
             *  指示のSUBを呼ぶ
             */
            showFtpClient(_scanData);

        }

    }

    /**
     * スキャン再開時の処理
     */
    @Override
    protected void onResume() {
        // Runs each time the screen comes to the front, including on return from the FTP client,
        // so the scanner group and the listener are set up again after onPause undid them.
        super.onResume();

        myLog("onResume >>>>>", "入った");

        // スキャナーのロックを解除
        _scanManager.unlockScanner();

        // 読取モード設定
        configScanner();

        // データイベントを追加
        _scanManager.addDataListener(this);

        myLog("onResume >>>>>", "抜けた");

    }

    /**
     * スキャン中断時の処理
     */
    @Override
    protected void onPause() {
        // Undoes onResume: keystroke output goes back to its captured value, the group goes back
        // to _scnGrId and the listener is removed.
        super.onPause();

        // スキャナーのロックを解除
        _scanManager.unlockScanner();

        // データ出力モード設定を元に戻す
        _dataOutput.keyStrokeOutput.enabled = _defaultKeyStrokeEnabled;
        // The restored keystroke flag is sent while the read group chosen in configScanner is
        // still active, and only then does the code switch back to _scnGrId.
        _scanManager.setConfig(_dataOutput);

        // スキャン設定も以前のものに戻す
        _scanManager.changeConfigGroupId(_scnGrId);

        // データイベント削除
        _scanManager.removeDataListener(this);

    }

    /**
     * 画面破棄時の処理
     */
    @Override
    public void onDestroy() {
        // Releases the scanner and notification objects created in onCreate; neither can be used
        // after this.
        super.onDestroy();

        // スキャンマネージャ解放
         _scanManager.releaseScanManager();

         // 通知クラス解放
        _nf.releaseNotification();
    }

    /**
     * 戻るキー処理
     *
     * 戻らせない
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * イベントリスナーをセットする
     */
    private void setListener() {

        // ボタン：戻るボタン
        Button btnMain1 = findViewById(R.id.buttonInstruction1);
        // Finishes without setResult, so the caller gets RESULT_CANCELED; since onBackPressed does
        // nothing, this button is the screen's own way back without a successful read.
        btnMain1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

    }

    /**
     * スキャン設定をする
     */
    private void configScanner() {

        // スキャンを指定する設定
        final int SCN_GR_ID_HHT = _readSettingNo - 1;

        // データ出力モード設定
        _scanManager.changeConfigGroupId(SCN_GR_ID_HHT);
        {
            // 初期値を保持
            _scanManager.getConfig(_dataOutput);
            // The value is saved after switching to the read group, so onPause restores that
            // group's own keystroke setting. A caller setting of 1, the default, selects group 0.
            _defaultKeyStrokeEnabled = _dataOutput.keyStrokeOutput.enabled;

            // キーストローク出力を無効にする
            _dataOutput.keyStrokeOutput.enabled = false;

            // スキャナーに出力設定情報を送信
            _scanManager.setConfig(_dataOutput);
        }
    }

    /**
     * 読取設定Noを表示する
     */
    private void dispReadSettingNo() {

        // 何設定 文言
        String sMoji1 = getString(R.string.common_msg1);

        // ２桁に合わせる
        if (_readSettingNo < 10 ) {
            // Pads to two digits: setting 5 shows as "05", while 12 stays "12".
            sMoji1 = sMoji1 + "0";
        }

        // 設定No追加
        sMoji1 = sMoji1 + _readSettingNo;

        // つづき
        sMoji1 = sMoji1 + getString(R.string.common_msg2);

        // 文字セット
        TextView inpSettingNo = findViewById(R.id.textViewInstruction2);
        inpSettingNo.setText(sMoji1);
    }

    /**
     * パラメータを取得する
     */
    private void getParam() {

        // インテント取得
        Intent intent = getIntent();

        // 担当者No
        _emno = intent.getStringExtra("EMNO");

        // 読取設定No
        _readSettingNo = intent.getIntExtra("INST_READ_SETTING_NO", 1);

        // 接続情報
        _ftpIp = intent.getStringExtra("FTP_IP");
        // A missing extra yields null here and replaces the empty-string default.
        _ftpDir = intent.getStringExtra("FTP_DIR");
        _ftpId = intent.getStringExtra("FTP_ID");
        _ftpPw = intent.getStringExtra("FTP_PW");
    }

    /**
     * 担当者Noを表示する
     */
    private void showEmpNo() {

        String _msg = getString(R.string.common_msg3) + _emno;

        // 文字セット
        TextView inpEmpNo = findViewById(R.id.textViewInstruction3);
        inpEmpNo.setText(_msg);
    }

    /**
     * 指示データのチェックをする
     *
     * @param Instractions  チェック対象データ
     *
     * @return  TRUE:OK  FALSE：NG
     */
    private boolean checkInstractions(String Instractions) {

        // エレメント数チェックが大丈夫か
        if( checkAryLengs( Instractions ) == false ) {

            myLog("指示", ":checkInstractions:要素数でエラー");

            // Returns before checkInt, which depends on an odd element count to stay inside the
            // array and which sets _instructionNo as a side effect.
            return false;
        }

        // 数量が正しいか
        if( checkInt( Instractions ) == false ) {

            myLog("指示", ":checkInstractions:数量でエラー");

            return false;
        }

        myLog("指示", ":checkInstractions:OK");

        return true;
    }

    /**
     * 指示データの数値チェック
     *
     * @param Instractions  チェック対象データ
     *
     * @return  TRUE:OK  FALSE：NG
     */
    private boolean checkInt(String Instractions) {

        // コンマで分割
        String[] aryInstractions = Instractions.split(",", 0);

        // チェック中フラグ
        boolean _flg = true;

        // 指示No保存
        _instructionNo = aryInstractions[0];

        // 配列数を保存
        int _aryMax = aryInstractions.length;

        // コンマ入力配列数をチェック
        // (2, 4, 6, ...)
        for( int _iLeng = 2; _iLeng <= _aryMax; _iLeng = _iLeng + 2) {

            // 文字でセットされているので整数変換してチェック
            // 要素(2)から開始
            myLog("指示", ":checkInt:" + aryInstractions[_iLeng]);

            // 数字か
            // 1～99か
            try {

                // 数値変換
                int _iQty = Integer.parseInt( aryInstractions[_iLeng] );

                // チェック1～99
                if (_iQty < 1 || _iQty > 99) {

                    myLog("指示", ":checkInt:1～99以外");

                    // The loop keeps going after a failure, so every quantity is logged; _flg can
                    // only change from true to false.
                    _flg = false;
                }

            } catch(Exception ex) {

                // 数値変換エラー、チェックNG
                _flg = false;
            }
        }

        // Worked example: "A1,P1,5,P2,0" splits into five elements. Index 2 holds 5, which passes,
        // and index 4 holds 0, which is outside 1–99, so the result is false. With an odd count
        // the even index always stays below the length.
        return _flg;
    }

    /**
     * 指示データの項目数チェック
     *
     * @param Instractions   チェック対象データ
     *
     * @return  TRUE:OK  FALSE：NG
     */
    private boolean checkAryLengs( String Instractions ) {

        // コンマで分割
        String[] aryInstractions = Instractions.split(",", 0);

        // 配列数を保存
        int _aryMax = aryInstractions.length;
        // split with limit 0 drops trailing empty strings, so "A1,P1,5," counts as three elements.
        myLog("指示", ":checkAryLengs配列要素=" + _aryMax);

        // 配列要素３未満はエラー
        if( _aryMax < 3) {

            myLog("指示", ":checkAryLengs配列要素3未満");
            return false;
        }

        // 指示No1として、あまりが0
        // カンマでペア縛り
        int _amari = (_aryMax - 1) % 2;
        // Element 0 is the instruction number and the rest must come in pairs: three elements give
        // a remainder of 0 and are accepted, four give 1 and are rejected.
        myLog("指示", ":checkAryLengsあまり=" + _amari);

        // あまりが0であること、指示No単独入力ができないようにする
        if( _amari == 0 ) {

            return true;
        }

        // エレメント数に問題あり
        return false;
    }

    /**
     * 指示データをDBには記録
     *
     * @param Instractions  登録する指示データ
     *
     * @return TRUE:OK FALSE:NG
     */
    private boolean setDb(String Instractions) {

        myLog(" 指示", ":setDb1　ＩＮ");

        //データベース接続
        DbAccess db = new DbAccess(this);
        myLog(" 指示", ":setDb1");

        // 明細を削除(初期化)
        db.clearDetail();
        // clearDetail always runs before setDetal and is not undone when setDetal fails.
        myLog(" 指示", ":setDb2");

        // データテーブルを登録
        if(db.setDetal( Instractions ) != true ) {

            myLog(" 指示", ":DBセットエラー");
            return false;

        } else {

            myLog(" 指示", ":DBセットOK");
        }

        return true;
    }

    /**
     * エラーメッセージを表示
     *
     * @param sMsg  エラーメッセージ
     * @param bErr  エラー、メッセージそのもの 切替
     */
    private void showErrMsg( String sMsg, boolean bErr ) {

        // エラーメッセージ表示欄の準備
        TextView dspMsg = findViewById(R.id.textViewInstruction4);
        // The text is set in both modes; passing false hides the field instead of clearing its
        // text.
        dspMsg.setText(sMsg);

        // エラーと表示してよいか？
        if( bErr == true) {
            dspMsg.setVisibility(View.VISIBLE);

            // バイブ動作
            // 端末にバイブレータがあるか
            try {

                // バイブレータ取得
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // Any exception from vibration or the buzzer is caught here, so the red LED below
                // still runs.
                if (vibrator.hasVibrator()) {
                    // 端末にバイブレータがある場合

                    if (vibrator.hasVibrator()) {
                        // 1.5秒間バイブさせる
                        vibrator.vibrate(1500);
                    }
                }

                // ブザー出力
                _nf.startBuzzer(16, 1000, 2, 3);

            } catch (Exception e) {
                // 動かない
            }

            // LED チカチカ
            _nf.startLed(Notification.Led.RED, 3000, 1,1);

        } else {
            dspMsg.setVisibility(View.GONE);
        }
    }

    /**
     * すでに読み込まれている指示Noか
     *
     * @return     TRUE:新しい    FALSE:読み込み済み
     */
    private boolean checkDb() {

        //データベース接続
        DbAccess db = new DbAccess(this);

        // 読み込み確認
        if(db.existInstNo( _instructionNo ) == 1 ) {

            // すでに読み込まれている。チェックNG
            return false;
        }

        // 新しい指示No チェックOK
        return true;
    }

    /**
     * FTPクライアント呼び出し
     * FTPクライアントからのファイル読取を依頼
     *
     * @param filenm
     */
    private void showFtpClient(String filenm) {

        // リザルト用に画面遷移
        Intent intent = new Intent(this, MyFtpClientActivity.class);

        // IPアドレス
        intent.putExtra("IpAdr", _ftpIp);

        // ポート番号
        intent.putExtra("Port", 21);

        // 利用者名
        intent.putExtra("Uid", _ftpId);

        // パスワード
        intent.putExtra("Pw", _ftpPw);

        // 送信か受信か
        intent.putExtra("SendRecievMode", "RECIEV");

        // サーバディレクトリ
        intent.putExtra("SvrPath", _ftpDir + "/" + filenm + ".txt");

        // ローカルディレクトリ
        String Dir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/shiji.txt";
        // The assignment inside the call stores the path in _localFile for use after the download;
        // every download writes to the same shiji.txt under the app's external documents
        // directory.
        intent.putExtra("LocPath", _localFile = Dir);

        // With _ftpDir "/in" and the scan "A1", the server path is "/in/A1.txt". The result comes
        // back through onActivityResult, and onPause and onResume run around it, so the scanner is
        // set up again on return.
        startActivityForResult(intent, FTPCIENT_REQCODE);
    }

    /**
     * ローカルファイルを読み取り、コンマ区切りのデータにする
     */
    private void fileToComma() {

        // 読取ファイル格納用:初めはバーコードデータ
        _fileData = _scanData;

        // Result is the scan data followed by one comma-separated element per file line; for "A1"
        // and lines "P1,5", the result is "A1,P1,5". If reading fails, _fileData is only the scan
        // data, which the checks then refuse.
        // 読取ファイル指定
        try (FileReader fr = new FileReader(_localFile);
             BufferedReader br = new BufferedReader(fr)) {

            String str;

            // 行読みループ
            while ((str = br.readLine()) != null) {

                // Each line, even an empty one, adds one comma and its text; a line that itself
                // contains commas adds several elements.
                _fileData = _fileData + ",";

                _fileData = _fileData + str;

                Log.d("テスト", ":読取:" + _fileData);

            }
        }
        catch (IOException e) {
            Log.d("テスト", e.toString());
            // 途中まで読んだデータは使わない
            _fileData = _scanData;
        }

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
