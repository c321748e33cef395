/*
 * Follows the same flow as the other completion screen but uses its own layout. It vibrates for
 * 200 ms on open, waits 3000 ms, vibrates again and finishes. Back presses are ignored, so only
 * the timer closes it.
 */
package jp.norroza.kenpinftpapplication;

import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;

import androidx.appcompat.app.AppCompatActivity;

public class CompletedActivityActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed_activity);
        //バイブレーションを動かす
        try {
            // Errors from getting or using the vibrator are dropped, so a device without one still
            // runs the timer.
            Vibrator myVib = (Vibrator) getSystemService(CompletedActivityActivity.VIBRATOR_SERVICE);
            if (myVib.hasVibrator()) {
                myVib.vibrate(200);
            }
        } catch (Exception e) {
        }

        // Created in onCreate, so it posts to the main thread and finish runs there.
        Handler handler = new Handler();
        //3秒後に画面を閉じる
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    //バイブレーションを動かす
                    Vibrator myVib = (Vibrator) getSystemService(CompletedActivityActivity.VIBRATOR_SERVICE);
                    if (myVib.hasVibrator()) {
                        myVib.vibrate(200);
                    }
                } catch (Exception e) {
                }

                finish();
            }
        }, 3000);
    }

    @Override
    public void onBackPressed() {
        //何もしない
    }
}
