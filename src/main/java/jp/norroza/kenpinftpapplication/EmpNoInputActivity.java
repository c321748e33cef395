/*
 * Waits for one barcode scan and returns it to the caller as the EMNO extra with RESULT_OK.
 * onCreate takes the scanner configuration number from the EMNO_READ_SETTING_NO extra and shows
 * it. onResume switches the scanner to that configuration group with key-stroke output off and
 * registers this activity as listener. onPause puts back the saved key-stroke flag and the group
 * that was active at start, then unregisters. The cancel button finishes without a result, and
 * back presses are ignored.
 */
package jp.norroza.kenpinftpapplication;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fendelin.autoid.sdk.scan.DecodeResult;
import com.fendelin.autoid.sdk.scan.ScanManager;
import com.fendelin.autoid.sdk.scan.scanparams.DataOutput;

public class EmpNoInputActivity extends AppCompatActivity implements ScanManager.DataListener {
    private ScanManager _scanManager;
    /**
     * Filled by getConfig in configScanner and written back in onPause, so onPause relies on
     * onResume having run first.
     */
    private final DataOutput _dataOutput = new DataOutput();    //読み取り設定用
    private boolean _defaultKeyStrokeEnabled = true;                //読み取り設定用 キーボード出力
    /**
     * The group active when this screen was created, restored in onPause.
     */
    private int _scnGrId = 0;                                                    //現在のGROUPIDを保存
    private int _readSettingNo = 0;                //読み取り設定No

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_no_input);

        _scanManager = ScanManager.createScanManager(getApplicationContext());
        _scnGrId = _scanManager.getConfigGroupId();
        Log.d("読取設定:", ":" + _scnGrId);

        //読み取り設定Noをパラメータより取得する
        Intent intent = getIntent();
        // Defaults to 1 when the extra is absent; the value counts from 1.
        _readSettingNo = intent.getIntExtra("EMNO_READ_SETTING_NO", 1);

        //読取設定№2桁表示 設定 呼び出し
        dispReadSettingNo();

        //リスナー設定
        setListener();
    }

    // 読み取りに成功すると呼ばれる
    @Override
    public void onDataReceived(DecodeResult decodeResult) {
        Log.d("担当onDataReceived:", "入った");
        // コードの種別を表示
        Log.d("onDataReceived コード種別:", decodeResult.getCodeType());
        // バーコードデータを表示
        String _code = decodeResult.getData();
        Log.d("onDataReceived データ>>>>>", _code);
        byte[] rawData = decodeResult.getRawData();
        NorroZa norroZa = new NorroZa();
        // The result of convString decides the outcome: an empty string keeps the screen open for
        // another scan.
        _code = norroZa.convString(_code, rawData);

        if (_code.equals("")) {
            //読めなかった場合は何もしない
            Log.d("担当onDataReceived:", "読めずに抜けた");
        } else {            //読めた場合
            //呼び出し元へ値を返す
            Intent intent = new Intent();
            intent.putExtra("EMNO", _code);
            setResult(AppCompatActivity.RESULT_OK, intent);
            Log.d("担当onDataReceived:", "読んで抜けた:" + _code);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("onResume >>>>>", "入った");

        _scanManager.unlockScanner();
        configScanner();                    //スキャナー設定
        _scanManager.addDataListener(this);    //リスナーの追加
        Log.d("onResume >>>>>", "抜けた");
    }

    @Override
    protected void onPause() {
        super.onPause();
        _scanManager.unlockScanner();

        //読み取り設定を保持元に戻す
        _dataOutput.keyStrokeOutput.enabled = _defaultKeyStrokeEnabled;
        // The key-stroke flag is written while this screen's group is still selected, and only
        // then is the group switched back, so the restored flag lands in the group configScanner
        // changed.
        _scanManager.setConfig(_dataOutput);
        _scanManager.changeConfigGroupId(_scnGrId);

        //スキャナー解除
        _scanManager.removeDataListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //スキャナー解放
        _scanManager.releaseScanManager();
    }

    @Override
    public void onBackPressed() {
        //何もしない
    }

    //各ボタンにリスナを設定する
    private void setListener() {
        Button btn;
        btn = findViewById(R.id.buttonEmpNo1);    //取消ボタン
        btn.setOnClickListener((view) -> {
            // There is no setResult call, so the caller receives RESULT_CANCELED.
            finish();
        });
    }

    //スキャナーのコンフィグを設定する
    private void configScanner() {
        // 読み取り設定IDの設定
        int buff = _readSettingNo - 1; //パラメータは1～なのでインデックスの0～にあわせる
        // Setting 1 selects group 0, and setting 3 selects group 2.
        _scanManager.changeConfigGroupId(buff);
        //キーボード出力の設定を退避
        _scanManager.getConfig(_dataOutput);
        _defaultKeyStrokeEnabled = _dataOutput.keyStrokeOutput.enabled;
        // Disables key-stroke output for this group after saving its previous value for onPause.
        _dataOutput.keyStrokeOutput.enabled = false;
        _scanManager.setConfig(_dataOutput);
    }

    //現在の読取設定№を２桁で画面表示する
    private void dispReadSettingNo() {
        String res = getString(R.string.common_msg1);
        // Pads to two digits: 3 shows as 03, and 12 as 12.
        if (_readSettingNo < 10) {
            res = res + "0";
        }
        res = res + _readSettingNo;
        res = res + getString(R.string.common_msg2);
        //画面へ表示
        TextView edit = findViewById(R.id.textViewEmpNo2);
        edit.setText(res);
    }
}
