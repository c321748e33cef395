/*
 * Wraps a scan-manager service connection so device information, currently only whether the OCR
 * licence is enabled, can be queried. createDeviceInfo builds the instance, registers an inner
 * handler on a new ScanManagerServiceConnection and starts it. Each time the connection reports a
 * state change, the handler copies the connection's service into mService and passes it to a
 * ScanManagerGetUtil. Every public call first checks that mService is non-null, so queries succeed
 * only after the handler has delivered a service.
 */
package com.fendelin.autoid.sdk.deviceinfo;

import android.content.Context;
import android.util.Log;

import com.fendelin.autoid.sdk.SdkStatus;
import com.fendelin.autoid.sdk.scan.IScanManagerService;
import com.fendelin.autoid.sdk.scan.util.IScanManagerConnection;
import com.fendelin.autoid.sdk.scan.util.ScanManagerGetUtil;
import com.fendelin.autoid.sdk.scan.util.ScanManagerServiceConnection;

/**
 * DeviceInfo
 * <br>
 * サービスを介して、現在のデバイス情報を取得する
 * <br>
 * createDeviceInfo でインスタンスを取得.
 */
public class DeviceInfo {
    final static private String TAG = "DeviceInfo";  // class name

    /**
     * Null until the connection handler delivers a service; isEnabled reads this field, so it
     * gates every public method.
     */
    private IScanManagerService mService;
    private IScanManagerConnection mConnect;
    /**
     * Created with the instance and kept for its whole life; only the service reference inside it
     * changes on each state change.
     */
    private final ScanManagerGetUtil mGetUtil = new ScanManagerGetUtil();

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
             // Takes whatever service the connection holds now, which may be null, so a later
             // state change can disable the instance again.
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
        mGetUtil.setService(service);
    }

    /**
     * DeviceInfo コンストラクタ
     */
    private DeviceInfo(){
    }

    /**
     * DeviceInfo 生成
     * @param context アプリケーションのコンテキスト
     * @return DeviceInfo 初期化に失敗した場合はnull
     */
    public static DeviceInfo createDeviceInfo( Context context ){
        // The constructor is private, so this factory is the only way to get an instance, and a
        // failed initialize yields null instead of an object.
        DeviceInfo dev = new DeviceInfo();
        if( dev.initialize(context) != SdkStatus.SUCCESS ){
            return null;
        }
        return dev;
    }

    private SdkStatus initialize( Context context ){
        // A null context makes initialize return FAIL, so createDeviceInfo returns null; the
        // context is not used past this check.
        if ( context == null ) {
            return SdkStatus.FAIL;
        }
        mConnect = new ScanManagerServiceConnection();
        // The handler is registered before initialize, so any state change reported from then on
        // reaches it.
        mConnect.setListener(new ServiceConnectionHandler());
        mConnect.initialize();
        // SUCCESS only means the connection was started; mService stays null until the handler
        // runs, so early queries get NOT_PERMIT.
        return SdkStatus.SUCCESS;
    }

    private boolean isEnabled(){
        return mService != null;
    }


    /**
     * リソース開放してインスタンスを無効にします。
     */
    synchronized public void releaseDeviceInfo() {
        // Without a service the connection is left as is and the call only logs.
        if ( !isEnabled() ) {
            Log.d(TAG, "ScanManager is not available.");
            return;
        }
        mConnect.releaseService();
        // The listener is cleared after the release, so later state changes no longer update
        // mService or the util.
        mConnect.setListener(null);
    }

    /**
     * getLicenceInfo <br>
     *
     * @param info 入力 　 LicenceInfoのインスタンス<br>
     *              サービスに対して、ライセンス情報を問い合わせ、<br>
     *             結果をLicenceInfoのインスタンスに設定する
     * <br>
     * @return SdkStatus  Enumは上記のように定義されている<br>
     * SUCCESS , NOT_PERMIT , NOT_SUPPORT <br>
     *
     * @see SdkStatus 上記を参照<br>
     */
   public SdkStatus getLicenceInfo( LicenceInfo info ){
        // No service yet (or none anymore) is reported as NOT_PERMIT, not FAIL.
        if ( !isEnabled() ) {
            Log.d(TAG, "ScanManager is not available" );
            return SdkStatus.NOT_PERMIT;
        }
        try {
            // Only OCR is answered. Any other type returns NOT_SUPPORT and info is left unchanged.
            // A null info throws here, which the catch turns into NOT_PERMIT.
            switch( info.getType() ){
                case OCR:
                    info.setEnable(mGetUtil.isEnabledOcrLicence());
                    break;
                default:
                    Log.d(TAG, "not support type");
                    return SdkStatus.NOT_SUPPORT;
            }
            return SdkStatus.SUCCESS;
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
        // Reached only when the query threw.
        return SdkStatus.NOT_PERMIT;
    }
}
