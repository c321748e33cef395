/*
 * Drives the scanner's buzzer and LED through a scan-manager service connection.
 * createNotification builds the instance, registers an inner handler on a new
 * ScanManagerServiceConnection and starts it. Each time the connection reports a state change, the
 * handler stores the connection's service in mService and passes it to an ExecuteActionUtil, which
 * carries out the buzzer and LED actions. The start and stop methods are synchronized and do
 * nothing while mService is null: the starts return false and the stops just return.
 */
package com.fendelin.autoid.sdk.notification;

import android.content.Context;
import android.util.Log;

import com.fendelin.autoid.sdk.SdkStatus;
import com.fendelin.autoid.sdk.scan.IScanManagerService;
import com.fendelin.autoid.sdk.scan.util.ExecuteActionUtil;
import com.fendelin.autoid.sdk.scan.util.IScanManagerConnection;
import com.fendelin.autoid.sdk.scan.util.ScanManagerServiceConnection;

/**
 * Notification
 * <br>
 * サービスを介して、スキャン時の各種通知を行う
 * <br>
 * createNotification でインスタンスを取得.
 */
public class Notification {
    final static private String TAG = "Notification";  // class name

    /**
     * Null until the connection handler delivers a service; isEnabled checks it before every
     * buzzer or LED action.
     */
    private IScanManagerService mService;
    private IScanManagerConnection mConnect;
    /**
     * Created with the instance and kept for its whole life; only the service it holds is swapped
     * on state changes.
     */
    private final ExecuteActionUtil mExecUtil = new ExecuteActionUtil();

    /**
     * LED colours passed unchanged to ExecuteActionUtil.startLed; DISABLE is one of the selectable
     * values.
     */
    public enum Led{
        DISABLE,
        GREEN,
        RED,
        YELLOW,
        CYAN,
        MAGENTA,
        BLUE,
        WHITE,
    }

    private class ServiceConnectionHandler implements IScanManagerConnection.OnStateChangeListener{
        /**
         *  ServiceConnectionHandler(内部クラス)
         *  <br>
         *  (Util層)との接続状態の変化をメインのクラスに通知し<br>
         *  インターフェースを保持する
         *  <br>
         * @see IScanManagerConnection
         * @see #notifyStateChanged(IScanManagerService)
         * @see ScanManagerServiceConnection
         */
         @Override
         public void onStateChange() {
             // May store null if the connection lost its service, which turns every later action
             // into a no-op.
             mService = mConnect.getService();
             notifyStateChanged(mService);
         }

    }

    /**
     * notifyStateChanged <br>
     * Serviceをバインドして、情報取得用Utilクラスのメソッドを呼び出す
     * <br>
     * さらに、Utilクラスのインターフェースを保持する
     * <br>
     */
    private void notifyStateChanged(IScanManagerService service){
        mExecUtil.setService(service);
    }

    /**
     * Notification コンストラクタ
     */
    private Notification(){
    }

    /**
     * Notification 生成
     * @param context アプリケーションのコンテキスト
     * @return Notification 初期化に失敗した場合はnull
     */
    public static Notification createNotification(Context context){
        // The constructor is private, so this factory is the only entry point, and it returns null
        // when initialize fails.
        Notification dev = new Notification();
        if( dev.initialize(context) != SdkStatus.SUCCESS ){
            return null;
        }
        return dev;
    }

    private SdkStatus initialize(Context context){
        // A null context yields FAIL and so a null Notification; the context is not otherwise
        // used.
        if ( context == null ) {
            return SdkStatus.FAIL;
        }
        mConnect = new ScanManagerServiceConnection();
        // The handler is registered before the connection is started, so state changes reported
        // from then on reach it.
        mConnect.setListener(new ServiceConnectionHandler());
        mConnect.initialize();
        return SdkStatus.SUCCESS;
    }

    /**
     * リソース開放してインスタンスを無効にします。
     */
    synchronized public void releaseNotification() {
        // If no service was ever delivered, the connection is not released and the call only logs.
        if ( !isEnabled() ) {
            Log.d(TAG, "ScanManager is not available.");
            return;
        }

        // Release comes first and the listener is cleared afterwards, so no later state change
        // updates mService or the util.
        mConnect.releaseService();
        mConnect.setListener(null);
    }

    private boolean isEnabled(){
        return mService != null;
    }


    /**
     * ブザーを鳴らします<br>
     * ブザーの動作指定<br>
     *
     * @param frequency ブザーの周波数設定<br>
     * @param onTime ブザーの鳴動時間<br>
     * @param offTime ブザーの停止時間<br>
     * @param count ブザーの鳴動回数<br>
     * @return boolean
     */
    synchronized public boolean startBuzzer( int frequency, int onTime, int offTime, int count ){
        // Returns false without a service, so a caller cannot tell this case from a false result
        // of the util.
        if ( !isEnabled() ) {
            return false;
        }
        // All four timing and count values go to the util unchecked; their units and ranges are
        // decided there.
        return mExecUtil.startBuzzer(frequency, onTime, offTime, count);
    }
    /**
     * ブザーを停止します<br>
     */
    synchronized public void stopBuzzer(){
        // Without a service there is nothing to stop, so the call is silently ignored.
        if ( !isEnabled() ) {
            return;
        }
        mExecUtil.stopBuzzer();
    }


    /**
     * Ledを点灯します。<br>
     *
     * @param led LEDの種類
     * @param onTime 点灯の時間
     * @param offTime 消灯の時間
     * @param count 点灯回数
     *
     * @return boolean
     */
    synchronized public boolean startLed(Led led, int onTime, int offTime, int count ){
        // Same gate as startBuzzer: false means either no service or the util's own false.
        if ( !isEnabled() ) {
            return false;
        }
        return mExecUtil.startLed(led, onTime, offTime, count);
    }

    /**
     * Ledを消灯します<br>
     */
    synchronized public void stopLed(){
        // Silently ignored while no service is connected.
        if ( !isEnabled() ) {
            return;
        }
        mExecUtil.stopLed();
    }

}
