/*
 * Lets the user edit five FTP connection values and hand them back to the calling screen. onCreate
 * hides the error line, copies the values passed in the launching Intent into the fields, shows
 * them in the five text boxes and wires the two buttons. A long press on the settings button runs
 * checkVals, which copies the box contents into the fields only when no box is empty. updateDb
 * then stores them, the same fields go back as result extras with RESULT_OK, and the screen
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

public class SetFtpSettingActivity extends AppCompatActivity {

    /**
     * Text shown by showErrMsg; checkVals sets it to the message for the first empty box it finds.
     */
    String _errMsg = "";
    /**
     * These five fields are first filled from the Intent extras by getParam. checkVals overwrites
     * them only after every box passes, and they are then both stored and returned.
     */
    String _ftpIp = "";
    String _ftpDir = "";
    String _ftpId = "";
    String _ftpPw = "";
    String _ftpPutDir = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_ftp_setting);
        // This runs before any check, so _errMsg is still empty and the error line starts hidden.
        showErrMsg(false);
        // getParam must run before setdefVal, because setdefVal shows whatever the fields hold.
        getParam();
        setdefVal();
        setListener();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key event, such as typing in a box, hides the error line until the next failed
        // check.
        showErrMsg(false);
        return super.dispatchKeyEvent(event);
    }


    /** 各ボタンの押下処理追加する*/
    private void setListener() {
        /** 設定ボタン押下処理*/
        Button btn1 = findViewById(R.id.buttonFtpSetting1);
        // Only a long press saves, so a short tap on this button does nothing; returning true
        // marks the long press as handled.
        btn1.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                myLog("FTP設定",  ":設定ボタンonClick");
                //値チェック
                if(checkVals()){
                    //DB変更
                    updateDb();
                    // These keys are the ones getParam reads, so the caller gets the values back
                    // under the names it sent them.
                    Intent intent = new Intent();
                    intent.putExtra("FTP_IP", _ftpIp);
                    intent.putExtra("FTP_DIR", _ftpDir);
                    intent.putExtra("FTP_ID", _ftpId);
                    intent.putExtra("FTP_PW", _ftpPw);
                    intent.putExtra("FTP_PUTDIR", _ftpPutDir);
                    setResult(RESULT_OK, intent);   //OKで返す
                    Context context = SetFtpSettingActivity.this;
                    CharSequence msg = getText(R.string.ftpsetting_msg6);
                    int duration = Toast.LENGTH_SHORT;
                    Toast toast = Toast.makeText(context, msg, duration);
                    toast.setGravity(Gravity.TOP, 0, 0);
                    toast.show();
                    finish();
                }else{
                    // On failure nothing is stored and the fields keep their earlier values; the
                    // message set by checkVals is shown with a vibration.
                    showErrMsg(true);
                }
                return true;
            }
        });

        /** 戻る押下処理*/
        Button btn2 = findViewById(R.id.buttonFtpSetting2);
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
        db.setString("FTPIP",_ftpIp);
        db.setString("FTPID",_ftpId);
        db.setString("FTPPW",_ftpPw);
        db.setString("FTPDIR",_ftpDir);
        db.setString("FTPPUTDIR",_ftpPutDir);
    }

    /** 入力された項目をチェック*/
    private boolean checkVals(){
        myLog("読取設定",  ":入った");
        //項目取得
        EditText editText1 = findViewById(R.id.editTextFtpSetting1);
        EditText editText2 = findViewById(R.id.editTextFtpSetting2);
        EditText editText3 = findViewById(R.id.editTextFtpSetting3);
        EditText editText4 = findViewById(R.id.editTextFtpSetting4);
        EditText editText5 = findViewById(R.id.editTextFtpSetting5);
        String str1 = editText1.getText().toString();
        String str2 = editText2.getText().toString();
        String str3 = editText3.getText().toString();
        String str4 = editText4.getText().toString();
        String str5 = editText5.getText().toString();
        // Boxes are checked in screen order and the first empty one ends the check, so with both
        // the first and fifth box empty only the msg7 text is shown. Text made only of spaces is
        // not empty here and passes.
        if(str1.equals("")){
            myLog("FTP設定",  ":IP者NULL");
            _errMsg = getString(R.string.ftpsetting_msg7);
            return false;
        }
        if(str2.equals("")){
            myLog("FTP設定",  ":DIRNULL");
            _errMsg = getString(R.string.ftpsetting_msg8);
            return false;
        }
        if(str3.equals("")){
            myLog("FTP設定",  ":PUTDIRNULL");
            _errMsg = getString(R.string.ftpsetting_msg12);
            return false;
        }
        if(str4.equals("")){
            myLog("FTP設定",  ":ID NULL");
            _errMsg = getString(R.string.ftpsetting_msg9);
            return false;
        }
        if(str5.equals("")){
            myLog("FTP設定",  ":PW NULL");
            _errMsg = getString(R.string.ftpsetting_msg10);
            return false;
        }
        // The fields change only here, after all five boxes hold text.
        _ftpIp = str1;
        _ftpDir = str2;
        _ftpPutDir = str3;
        _ftpId = str4;
        _ftpPw = str5;
        return true;
    }

    /** 値をセット*/
    private void setdefVal(){
        //項目取得
        EditText editText1 = findViewById(R.id.editTextFtpSetting1);
        EditText editText2 = findViewById(R.id.editTextFtpSetting2);
        EditText editText3 = findViewById(R.id.editTextFtpSetting3);
        EditText editText4 = findViewById(R.id.editTextFtpSetting4);
        EditText editText5 = findViewById(R.id.editTextFtpSetting5);
        // The box order must match checkVals: box 3 holds the put directory and box 4 the ID,
        // which differs from the order of the extras.
        editText1.setText(String.valueOf(_ftpIp));
        editText2.setText(String.valueOf(_ftpDir));
        editText3.setText(String.valueOf(_ftpPutDir));
        editText4.setText(String.valueOf(_ftpId));
        editText5.setText(String.valueOf(_ftpPw));
    }

    /** パラメータ取得*/
    private void getParam(){
        Intent intent = getIntent();
        _ftpIp = intent.getStringExtra("FTP_IP");
        _ftpDir = intent.getStringExtra("FTP_DIR");
        _ftpId = intent.getStringExtra("FTP_ID");
        _ftpPw = intent.getStringExtra("FTP_PW");
        _ftpPutDir = intent.getStringExtra("FTP_PUTDIR");
    }

    //画面遷移(戻る)させない
    @Override
    public void onBackPressed() {
    }


    /** ログ出力用(現在は何も出力しない)*/
    private void myLog(String Title, String Msg){
    }

    private void showErrMsg(boolean isVisible){
        TextView text1 = findViewById(R.id.textViewtextViewFtpSetting5);
        text1.setText(_errMsg);
        if(isVisible){
            text1.setVisibility(View.VISIBLE);
            try {
                // VIBRATOR_SERVICEを使用、小型のバイブレータを動作させる
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // Devices without a vibrator skip it, and any exception from the vibrator service
                // is caught and ignored so the message still shows.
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


}
