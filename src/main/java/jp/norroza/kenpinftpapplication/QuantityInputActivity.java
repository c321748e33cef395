/*
 * Takes the quantity counted for one scanned parts number. It receives the parts number and the
 * instructed and recorded quantities from the intent, shows them, and waits for Enter in the
 * quantity field. A valid entry is added to the record through DbAccess. If the remaining detail
 * count is then zero, the instruction number is registered and the completion screen opens;
 * otherwise the activity returns RESULT_OK to go back to scanning. An invalid entry shows a
 * message and alerts with vibration, buzzer and LED.
 */
package jp.norroza.kenpinftpapplication;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fendelin.autoid.sdk.notification.Notification;

public class QuantityInputActivity extends AppCompatActivity {

    private String _emno = "";
    private String _instructionNo = "";
    private String _pno = "";
    private int _instQty = 0;
    private int _rsltQty = 0;
    private String _errMsg = "";
    /**
     * Quantity accepted by checkQty and passed to updateRslt; it stays 0 until a valid entry is
     * made.
     */
    private int _qty = 0;

    private Notification _nf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quantity_input);
        //Buzzer音・Led
        _nf = Notification.createNotification(this);

        getParam();
        showEmpNoInstQty();
        setListener();


    }

    // dispatchKeyEventをoverride
    // キー入力時にエラーメッセージを非表示にします。
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key hides the error before it is delivered. When that key is an Enter release that
        // fails validation, the editor action shows the error again afterward.
        showErrMsg(false);
        return super.dispatchKeyEvent(event);
    }


    @Override
    public void onDestroy(){
        super.onDestroy();
        _nf.releaseNotification();
    }

    /**
     * Runs when the completion screen started with request code 200 returns. Whatever its result,
     * this screen closes with RESULT_CANCELED, the same result the long press on the back button
     * gives.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        myLog("QuantityActivity:","onActivityResult入った");
        Intent dataIntent = new Intent();
        // アクティビティの終了をインテントに渡してsetresultで設定
        setResult(RESULT_CANCELED,dataIntent);
        finish();
    }


    private void setListener(){
        Button buttonInputQuantity1 = findViewById(R.id.buttonQuantity1);
        // 長押し時"Back Key"処理リスナー定義
        // Backキーが無効化されているため、ソフトウェアボタンで戻る処理を実装
        buttonInputQuantity1.setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View v) {
                Intent dataIntent = new Intent();
                //"result = 0"で前画面へ戻る
                setResult(RESULT_CANCELED,dataIntent);
                finish();
                //onLongClickの戻り値をTrueとすることで後続処理(通常のonClick)無効
                return true;
            }
        });
        //読取残表示ボタン
        Button btnRemaining = findViewById(R.id.buttonQuantity2);
        btnRemaining.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // 読取残表示アクティビティへ移動
                                                Intent intent = new Intent(QuantityInputActivity.this, RemainingActivity.class);
                                                startActivity(intent);
                                            }
                                        }

        );


        // Editor actions that arrive without a KeyEvent, such as IME action buttons, return false,
        // so only an Enter key event confirms the quantity.
        final EditText txtQty = findViewById(R.id.editTextNumberQty1);
        txtQty.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                //EnrerKeyが押されたか！
                Log.d("onEditorAction", "actionId = " + actionId + " event = "
                        + (keyEvent == null ? "null" :keyEvent));

                //EnrerKeyのリリースイベントだけ処理
                //(PresssイベントとReleseイベント二つイベントが存在するから
                //この分岐がなければ処理が2回通ることになる。）
                if(keyEvent !=null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                    //ボタンが離されたとき
                    if(keyEvent.getAction() == KeyEvent.ACTION_UP){
                        Log.d("onEditorAction", "cENTキー押下");
                        // キーボードが表示されている場合、キーボードを閉じる
                        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                        // エンターキーを押されたときの処理(数量を確定）
                        // 数量の入力チェック
                        if(checkQty()) {
                            myLog("QuantityActivity", "入力有り");
                            // エラーメッセージを非表示
                            showErrMsg(false);
                            //DB数量更新
                            updateRslt();
                            // The update runs before this count, so the count already includes the
                            // quantity just entered.
                            if(recCnt()==0) {
                                //数量指示が満了のため指示番号を登録
                                addInstNo();
                                // 完了画面を表示
                                showCompleted();
                            }else{
                                // 読取画面へ戻る
                                Intent dataIntent = new Intent();
                                // アクティビティの終了をインテントに渡してsetresultで設定
                                setResult(RESULT_OK,dataIntent);
                                finish();
                            }
                        }else {
                            // 入力不正
                            showErrMsg(true);
                        }
                    }
                    // REnterキーが処理されたことを返す
                    return true;

                }
                // EnterKey以外のキーが処理されましたを返す
                return false;

            }
        });
    }
    /**
     * Called only when recCnt reports zero, before the completion screen opens.
     */
    private void addInstNo(){
        // 数量完了となった指示番号を登録
        DbAccess dba = new DbAccess(this);
        dba.addInstNo(_instructionNo);
    }


    /**
     * The checks run in order, and the first failure sets _errMsg and returns false: empty text,
     * then non-integer, then outside 1 to 99, then more than the remaining quantity. For example,
     * instructed 10 and recorded 7 leave 3, so 3 is accepted and 4 is rejected. Non-integer input
     * and an excess quantity both use qty_msg7.
     */
    private boolean checkQty(){
        boolean bOK = false;
        // 数量入力確定値を取得
        EditText txtQty = findViewById(R.id.editTextNumberQty1);
        String str = txtQty.getText().toString();
        // 未入力チェック
        if(str.equals("")){
            _errMsg = getText(R.string.qty_msg5).toString();
            return bOK;
        }

        // 数値チェック
        int num = 0;
        try {
            num = Integer.parseInt(str);
        }catch(Exception ex){
            // 非数値
            _errMsg = getText(R.string.qty_msg7).toString();
            return bOK;
        }

        // 数量入力範囲チェック
        if(num <1 || num >99){
            // 1以上99以下でない
            _errMsg = getText(R.string.qty_msg6).toString();
            return bOK;
        }

        // 指示の残数チェック
        if(num <= _instQty-_rsltQty){
            _qty = num;
            bOK = true;
        }else{
            // 指示数量を超えて登録しようとしている
            _errMsg = getText(R.string.qty_msg7).toString();
            return bOK;
        }

        return bOK;
    }

    private int recCnt(){
        int recCnt = 0;
        // 明細の残件数を取得
        DbAccess dba = new DbAccess(this);
        recCnt = dba.detailRecCnt();
        return recCnt;
    }

    private void updateRslt(){
        // 実績数量を更新
        DbAccess dba = new DbAccess(this);
        dba.updateRslt(_pno,_qty);
    }

    /**
     * The text is always refreshed from _errMsg. Only true makes it visible and triggers the
     * alerts, and any exception from the alerts is swallowed.
     */
    private void showErrMsg(boolean bShow){
        TextView textView = findViewById(R.id.textViewQuantity5);
        textView.setText(_errMsg);
        if(bShow) {
            textView.setVisibility(View.VISIBLE);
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
            
        }else{
            textView.setVisibility(View.GONE);
        }

    }

    /**
     * The result for request code 200 comes back through onActivityResult, which then closes this
     * screen.
     */
    private void showCompleted(){
        // 完了画面を表示
        Intent intent = new Intent(getApplication(),CompletedActivity.class);
        // リクエストコード200で起動する
        this.startActivityForResult(intent,200);

    }

    private void showEmpNoInstQty(){
        String str = "";
        TextView empNo = findViewById(R.id.textViewQuantity3);
        TextView Inst = findViewById(R.id.textViewQuantity4);
        TextView pno = findViewById(R.id.textViewQuantity6);
        TextView rsltQty = findViewById(R.id.textViewQuantity7);

        str = this.getString(R.string.common_msg3) + _emno;
        empNo.setText(str);

        str = this.getString(R.string.common_msg4) + _instructionNo;
        Inst.setText(str);

        str = this.getString(R.string.qty_msg2) + _pno;
        pno.setText(str);

        // For example, 3 recorded of 10 shows qty_msg3 + "3" + qty_msg4 + "10". These values come
        // from the intent and are not refreshed after updateRslt, because the screen closes after
        // a valid entry.
        str = this.getString(R.string.qty_msg3) + _rsltQty + this.getString(R.string.qty_msg4)+ _instQty;
        rsltQty.setText(str);




    }

    private void getParam(){
        Intent intent = getIntent();
        _emno = intent.getStringExtra("EMNO");
        _instructionNo = intent.getStringExtra("INSTRUCTIONS_NO");
        _pno = intent.getStringExtra("PARTS_NO");
        // Missing quantity extras default to 0, which leaves no remaining quantity, so every entry
        // fails the remaining check.
        _instQty = intent.getIntExtra("INST_QUANTITY",0);
        _rsltQty = intent.getIntExtra("RSLT_NO",0);

    }



    //バックキー停止
    @Override
    public void onBackPressed() {
        //Do nothing
    }


    private void myLog(String tag, String msg){
        Log.d(tag, msg);
    }

}
