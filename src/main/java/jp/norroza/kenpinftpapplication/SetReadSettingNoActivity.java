/*
 * Lets the user set three reading numbers, each from 1 to 10, and hand them back to the calling
 * screen. onCreate hides the error line, reads the three ints from the launching Intent, shows
 * them in three boxes and wires the buttons. A long press on the settings button runs checkVals,
 * which requires every box to be non-empty and in range before copying the numbers into the
 * fields. updateDb then stores them, they are returned as extras with RESULT_OK, and the screen
 * closes. The other button closes with RESULT_CANCELED, and the system back key does nothing.
 */
package jp.norroza.kenpinftpapplication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class SetReadSettingNoActivity extends AppCompatActivity {

    /**
     * These three numbers are filled by getParam. checkVals replaces them only after all three
     * boxes pass, and they are then stored and returned.
     */
    int _empNoReadSettingNo;
    int _instReadSettingNo;
    int _partsReadSettingNo;
    /**
     * Set by checkVals to the message for the first failing box; showErrMsg displays it.
     */
    String _errMsg = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_read_setting_no);
        showErrMsg(false);
        getParam();
        // This must follow getParam so the boxes show the values passed in.
        setdefVal();
        setListener();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key event, including typing a digit, hides the error line until the next failed
        // check.
        showErrMsg(false);
        return super.dispatchKeyEvent(event);
    }


    /** 各ボタンの押下処理追加する*/
    private void setListener() {
        /** 設定ボタン押下処理*/
        Button btn1 = findViewById(R.id.buttonSetting1);
        // Only a long press saves, and a short tap does nothing; returning true marks the press as
        // handled.
        btn1.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                myLog("読取設定",  ":設定ボタンonClick");
                //値チェック
                if(checkVals()){
                    //DB変更
                    updateDb();
                    Intent intent = new Intent();
                    // These keys are the ones getParam reads, so the caller gets the numbers back
                    // under the names it sent.
                    intent.putExtra("RSLT_NO", _empNoReadSettingNo);
                    intent.putExtra("INST_READNO", _instReadSettingNo);
                    intent.putExtra("PARTS_READNO", _partsReadSettingNo);
                    setResult(RESULT_OK, intent);   //OKで返す
                    Context context = SetReadSettingNoActivity.this;
                    CharSequence msg = getText(R.string.setting_msg13);
                    int duration = Toast.LENGTH_SHORT;
                    Toast toast = Toast.makeText(context, msg, duration);
                    toast.setGravity(Gravity.TOP, 0, 0);
                    toast.show();
                    finish();
                }else{
                    // On failure nothing is stored and the fields keep their earlier values.
                    showErrMsg(true);
                }
                return true;
            }
        });

        /** 戻る押下処理*/
        Button btn2 = findViewById(R.id.buttonSetting2);
        btn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);   //Cancelで返す
                finish();
            }
        });
    }

    /** DB更新*/
    private void updateDb(){
        DbAccess db = new DbAccess(this);
        // Each number is stored under its own key, and the same value is also returned in the
        // result Intent.
        db.setNo("ENO",_empNoReadSettingNo);
        db.setNo("INST",_instReadSettingNo);
        db.setNo("PARTS",_partsReadSettingNo);
    }

    /** 入力された項目をチェック*/
    private boolean checkVals(){
        myLog("読取設定",  ":入った");
        //項目取得
        EditText editText1 = findViewById(R.id.editTextNumberDecimalSetting1);
        EditText editText2 = findViewById(R.id.editTextNumberDecimalSetting2);
        EditText editText3 = findViewById(R.id.editTextNumberDecimalSetting3);
        String str1 = editText1.getText().toString();
        String str2 = editText2.getText().toString();
        String str3 = editText3.getText().toString();
        // All three boxes are checked for emptiness in order before any range check. So with "11",
        // "5" and an empty third box, the empty-box message msg12 is shown rather than the range
        // error for the first box.
        if(str1.equals("")){
            myLog("読取設定",  ":担当者NULL");
            _errMsg = getString(R.string.setting_msg10);
            return false;
        }
        if(str2.equals("")){
            myLog("読取設定",  ":指示NULL");
            _errMsg = getString(R.string.setting_msg11);
            return false;
        }
        if(str3.equals("")){
            myLog("読取設定",  ":部番NULL");
            _errMsg = getString(R.string.setting_msg12);
            return false;
        }
        // Text that is not a plain int, such as a decimal point or a value beyond int range,
        // reads as 0 and so fails the range check below.
        int no1 = parseNo(str1);
        int no2 = parseNo(str2);
        int no3 = parseNo(str3);
        // The range is 1 to 10 inclusive: 10 passes, while 11, 0 and a negative number such as -3
        // fail.
        if((1>no1)||(no1>10)){
            myLog("読取設定",  ":担当者範囲外");
            _errMsg = getString(R.string.setting_msg7);
            return false;
        }
        if((1>no2)||(no2>10)){
            myLog("読取設定",  ":指示範囲外");
            _errMsg = getString(R.string.setting_msg8);
            return false;
        }
        if((1>no3)||(no3>10)){
            myLog("読取設定",  ":部番範囲外");
            _errMsg = getString(R.string.setting_msg9);
            return false;
        }
        myLog("読取設定",  ":エラーなし");
        _empNoReadSettingNo = no1;
        _instReadSettingNo = no2;
        _partsReadSettingNo = no3;
        return true;
    }


    /** 整数でない入力は0(範囲外)とする*/
    private int parseNo(String str){
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** パラメータ取得*/
    private void getParam(){
        Intent intent = getIntent();
        // A missing extra yields 0, which is shown in the box and would fail the range check if
        // saved unchanged.
        _empNoReadSettingNo = intent.getIntExtra("RSLT_NO", 0);
        _instReadSettingNo = intent.getIntExtra("INST_READNO", 0);
        _partsReadSettingNo = intent.getIntExtra("PARTS_READNO", 0);
    }

    //画面遷移(戻る)させない
    @Override
    public void onBackPressed() {
    }


    /** ログ出力用(現在は何も出力しない)*/
    private void myLog(String Title, String Msg){
    }

    private void showErrMsg(boolean isVisible){
        //指定したメッセージを表示
        TextView text1 = findViewById(R.id.textViewSetting6);
        text1.setText(_errMsg);
        if(isVisible){
            text1.setVisibility(View.VISIBLE);
            try {
                // VIBRATOR_SERVICEを使用、小型のバイブレータを動作させる
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // Devices without a vibrator skip the one-second vibration, and any exception from
                // the vibrator service is caught and ignored so the message still shows.
                if(vibrator.hasVibrator())
                {
                    // 長さ1000msecの単発のバイブレーションを開始する
                    vibrator.vibrate(1000L);
                }
            } catch (Exception ex) {
            }
        }else{
            text1.setVisibility(View.GONE);
        }
    }

    /** 値をセット*/
    private void setdefVal(){
        //項目取得
        EditText editText1 = findViewById(R.id.editTextNumberDecimalSetting1);
        EditText editText2 = findViewById(R.id.editTextNumberDecimalSetting2);
        EditText editText3 = findViewById(R.id.editTextNumberDecimalSetting3);
        editText1.setText(String.valueOf(_empNoReadSettingNo));
        editText2.setText(String.valueOf(_instReadSettingNo));
        editText3.setText(String.valueOf(_partsReadSettingNo));
    }



}
