/*
 * Shows a completion screen that vibrates for 200 ms on open, then vibrates again and closes
 * itself 3000 ms later. Back presses are ignored, so the timer is the only exit in this code.
 */
package jp.norroza.kenpinftpapplication;

import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;

import androidx.appcompat.app.AppCompatActivity;

public class CompletedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed);

        //バイブレーションを動かす
        try {
            // Any exception from getting or using the vibrator is swallowed, so the screen still
            // shows and still closes.
            Vibrator myVib = (Vibrator) getSystemService(CompletedActivity.VIBRATOR_SERVICE);
            if (myVib.hasVibrator()) {
                myVib.vibrate(200);
            }
        } catch (Exception ex) {
        }

        Handler handler = new Handler();
        //3秒後に画面を閉じる
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    //バイブレーションを動かす
                    Vibrator myVib = (Vibrator) getSystemService(CompletedActivity.VIBRATOR_SERVICE);
                    if (myVib.hasVibrator()) {
                        myVib.vibrate(200);
                    }
                } catch (Exception ex) {
                }

                // Runs after the second vibration, 3000 ms after onCreate.
                finish();
            }
        }, 3000);
    }

    @Override
    public void onBackPressed() {
        //何もしない
    }
}
