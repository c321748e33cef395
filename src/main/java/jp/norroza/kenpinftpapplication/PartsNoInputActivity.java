/*
 * Waits for a scanned parts number, checks it against the local database and returns it with its
 * instructed and actual quantities. onCreate creates the ScanManager and notification objects,
 * reads the intent extras and fills the header texts. onResume switches the scanner to the
 * requested config group, turns keystroke output off and registers this activity as the data
 * listener; onPause reverses these steps. A scan that passes existPno ends the activity with
 * RESULT_OK. A failing scan shows a message and alerts with vibration, buzzer and LED.
 */
package jp.norroza.kenpinftpapplication;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fendelin.autoid.sdk.notification.Notification;
import com.fendelin.autoid.sdk.scan.DecodeResult;
import com.fendelin.autoid.sdk.scan.ScanManager;
import com.fendelin.autoid.sdk.scan.scanparams.DataOutput;

public class PartsNoInputActivity extends AppCompatActivity
        implements ScanManager.DataListener {

    //読取子データ初期設定
    private final DataOutput _dataOutput = new DataOutput();
    private ScanManager _scanManager;
    private Notification _nf;
    /**
     * Keystroke output setting as found by configScanner, put back in onPause.
     */
    private boolean _defaultKeyStrokeEnabled = true;


    /**
     * Config group that was active when the screen opened; onPause restores it.
     */
    private int _scnGrId = 0;
    private int _readSettingNo = 0;
    private String _emno = "";
    private String _instructionNo = "";
    private int    _instQty;
    private int _rsltQty;
    private String _errMsg = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parts_no_input);

        // ScanManager クラスのインスタンスを生成します。
        _scanManager = ScanManager.createScanManager(this.getApplicationContext());
        _scnGrId = _scanManager.getConfigGroupId();
        myLog("読取設定:",":" + _scnGrId);
        _nf = Notification.createNotification(this);

        Intent intent = getIntent();
        // getParam runs next and overwrites this value with the "PARTS_READ_SETTING_NO" extra, so
        // that extra decides the scanner group.
        _readSettingNo = intent.getIntExtra("INST_READ_SETTING_NO",1);

        getParam();
        showEmpNoInst();
        dispReadSettingNo();
        setListener();
    }

    //バックキー停止
    @Override
    public void onBackPressed() {
        //Do nothing
    }
    // 既定のキー処理をそのまま行います。
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }


    @Override
    public void onDataReceived(DecodeResult decodeResult) {
        myLog("指示", ":onDataReceived入った");
        // スキャンしたコードの種類を取得します。
        myLog("指示", ":コード種別:" + decodeResult.getCodeType());
        String strPno = decodeResult.getData();
        myLog("指示", ":データ:" + strPno);
        myLog("PartsNo","読取データ" + strPno);

        // On success the caller gets the parts number plus the quantities existPno stored in
        // _instQty and _rsltQty. After a failed scan the activity stays open so the next scan can
        // be tried.
        if(existPno(strPno)){
            Intent dataIntent = new Intent();
            // 受取側へデータ＝品番を送る
            dataIntent.putExtra("PARTS_NO",strPno );
            dataIntent.putExtra("INST_QUANTITY",_instQty);
            dataIntent.putExtra("RSLT_NO",_rsltQty);
            // アクティビティの終了をインテントに渡してsetresultで設定
            setResult(RESULT_OK,dataIntent);
            this.finish();

        }else{
            // エラーメッセージを表示
            showErrMsg(_errMsg);

        }

    }

    /**
     * Queries DbAccess and reads its three returned values. An empty parts number means no record,
     * and a result of zero is accepted. Equal instructed and result quantities are rejected as
     * already done; any other pair is accepted. For example, instructed 5 with result 5 is
     * rejected, while instructed 5 with result 3 is accepted. A rejection sets _errMsg, and an
     * acceptance stores both quantities.
     */
    private boolean existPno(String strPno){
        boolean bExist = false;
        // 品番が存在するかチェックします
        DbAccess dbAccess = new DbAccess(this);

        dbAccess.existPno(strPno);
        String strPnoRet = dbAccess.existRetPno();
        int rtnInstQty = dbAccess.existRetInstQty();
        int rtnRsltQty = dbAccess.existRetRsltQty();
        bExist = true;
        // 読取結果のレコードがないとき
         if(strPnoRet.equals("")) {
             _errMsg = getString(R.string.partsno_msg4);
             bExist = false;
             return bExist;
         // 読取結果のレコードがあるとき
         }else if(rtnRsltQty ==0){
                 // 読取結果ありで実績数がないとき
                 _instQty = rtnInstQty;
                 _rsltQty = rtnRsltQty;
                 return bExist;
         // 読取結果ありで実績数があるとき
             }else if (rtnInstQty == rtnRsltQty){
             // 指示数と実績数が一致しているとき、スキャンしたParts NoはNG
             _errMsg = getString(R.string.partsno_msg5);
             bExist = false;
             return bExist;
         }else {
             // 指示数と実績数が一致していないとき、スキャンしたParts NoはOK
             _instQty = rtnInstQty;
             _rsltQty = rtnRsltQty;
             return bExist;
         }

    }

    @Override
    protected void onResume() {
        super.onResume();
        myLog("onResume >>>>>","入った");
        // The scanner is unlocked before its settings are changed, here and in onPause.
        _scanManager.unlockScanner();
        configScanner();

        // リスナーを設定します。
        _scanManager.addDataListener(this);
        myLog("onResume >>>>>","抜けた");

    }

    @Override
    protected void onPause() {
        super.onPause();

        // スキャナーの設定を元に戻します。
        _scanManager.unlockScanner();
        // Restores the saved keystroke output first and then the group captured in onCreate, so
        // the scanner leaves this screen in the state it was found.
        _dataOutput.keyStrokeOutput.enabled = _defaultKeyStrokeEnabled;
        _scanManager.setConfig(_dataOutput);
        //"現在の設定番号"を利用する
        _scanManager.changeConfigGroupId(_scnGrId);
        // リスナーを削除します。
        _scanManager.removeDataListener(this);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // 各インスタンスのリソースを解放します。
        _scanManager.releaseScanManager();
        _nf.releaseNotification();

    }

    /**
     * For example, setting number 3 selects group 2. The group's current output config is read
     * first so its keystroke flag can be saved, and then keystroke output is turned off so scanned
     * data is not typed into views while this listener handles it.
     */
    private void configScanner() {
        // 指示で渡ってきたコードの読取設定ナンバー
        int readSetNo = _readSettingNo-1;
        // 設定グループ番号は"0"始まりのため"-1"しています。
        _scanManager.changeConfigGroupId(readSetNo);
        // 現在の出力設定を読み込んでから初期値を保持します。
        _scanManager.getConfig(_dataOutput);
        _defaultKeyStrokeEnabled = _dataOutput.keyStrokeOutput.enabled;
        _dataOutput.keyStrokeOutput.enabled = false;
        // スキャナーの設定を変更します。
        _scanManager.setConfig(_dataOutput);
    }
    private void setListener(){
        Button buttonInputPartsNo1 = findViewById(R.id.buttonPartsNo1);
        // 長押し時"Back Key"処理リスナー定義
        // Backキーが無効化されているため、ソフトウェアボタンで戻る処理を実装
        buttonInputPartsNo1.setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View v) {
                // RESULT_CANCELED tells the caller that no parts number was chosen.
                Intent dataIntent = new Intent();
                //"result = 0"で前画面へ戻る
                setResult(RESULT_CANCELED,dataIntent);
                finish();
                //onLongClickの戻り値をTrueとすることで後続処理(通常のonClick)無効
                return true;
            }
        });
        //読取残表示ボタン
        Button btnRemaining = findViewById(R.id.buttonPartsNo2);
        // Opens the remaining list on top of this screen. This activity keeps its scanner setup
        // until onPause runs.
        btnRemaining.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // 読取残表示アクティビティへ移動
                                                Intent intent = new Intent(PartsNoInputActivity.this, RemainingActivity.class);
                                                startActivity(intent);
                                            }
                                        }

        );
    }

    /**
     * For example, setting number 7 gives common_msg1 + "07" + common_msg2, while 12 is appended
     * unchanged as "12".
     */
    private void dispReadSettingNo(){
        //読取設定ナンバーを2桁に"0"埋めする
        String ds = this.getString(R.string.common_msg1);
        if(_readSettingNo < 10){
            ds = ds + "0";
        }
        ds = ds + _readSettingNo;
        // 読取設定ナンバーの後ろに文言を付与
        ds = ds + this.getString(R.string.common_msg2);

        TextView textViewReadSettingNo = findViewById(R.id.textViewPartsNo2);
        textViewReadSettingNo.setText(ds);

    }

    private void showEmpNoInst() {
        String str = "";
        TextView empNo = findViewById(R.id.textViewPartsNo3);
        TextView Inst = findViewById(R.id.textViewPartsNo4);
        str = this.getString(R.string.common_msg3) + _emno;
        empNo.setText(str);
        str = this.getString(R.string.common_msg4) + _instructionNo;
        Inst.setText(str);

    }

    private void getParam(){
        Intent intent = getIntent();
        _emno = intent.getStringExtra("EMNO");
        _instructionNo = intent.getStringExtra("INSTRUCTIONS_NO");
        _readSettingNo = intent.getIntExtra("PARTS_READ_SETTING_NO",1);
    }

    /**
     * The message text is replaced and stays shown until the next error. Any exception from the
     * alerts is swallowed, so the message is still shown and scanning continues.
     */
    private void showErrMsg(String msg){
        // エラーメッセージをエラー表示エリアに表示
        TextView textView = findViewById(R.id.textViewPartsNo5);
        textView.setText(msg);
        // 振動・音・ランプでエラーを通知
        try {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (vibrator.hasVibrator()) {
                if (vibrator.hasVibrator()) {
                    vibrator.vibrate(1500);
                }
            }
            _nf.startBuzzer(16, 1000, 2, 3);
            _nf.startLed(Notification.Led.RED, 3000, 1, 1);
        } catch (Exception ex) {
            // 例外は無視して処理を続ける
        }
    }


    // ログ出力は無効
    private void myLog(String tag, String msg){
    }
}
