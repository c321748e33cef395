package com.fendelin.autoid.sdk.scan;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.fendelin.autoid.sdk.SdkStatus;
import com.fendelin.autoid.sdk.scan.scanparams.CodeType;
import com.fendelin.autoid.sdk.scan.scanparams.DataFormat;
import com.fendelin.autoid.sdk.scan.scanparams.DataOutput;
import com.fendelin.autoid.sdk.scan.scanparams.ScanParams;
import com.fendelin.autoid.sdk.scan.scanparams.UpdateParam;
import com.fendelin.autoid.sdk.scan.scanparams.UserFeedback;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.CodabarNw7;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Code128;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Code39;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Code93;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.CompositeGs1_128;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Coop2Of5;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Datamatrix;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Gs1Databar;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Industrial2Of5;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Itf;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Ocr;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Pdf417;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Postal;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.QrCode;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.UpcEanJan;
import com.fendelin.autoid.sdk.scan.util.IScanManagerConnection;
import com.fendelin.autoid.sdk.scan.util.ScanManagerCheckUtil;
import com.fendelin.autoid.sdk.scan.util.ScanManagerGetUtil;
import com.fendelin.autoid.sdk.scan.util.ScanManagerServiceConnection;
import com.fendelin.autoid.sdk.scan.util.ScanManagerSetUtil;

import java.util.ArrayList;
import java.util.List;

/**
  * Util for handling first settings and receiving data
 */
public class ScanManager
{
    private static final String TAG = "ScanManager";
    private IScanManagerService mService;
    private static final int SET_CONFIG_TRY_LIMIT = 1;
    private int mSetConfigTryCount = 0;
    private IScanManagerConnection mConnect;

    /**
     * Called by the connection whenever its state changes. It re-reads the service, which becomes
     * null after a disconnect, and passes it on to all helper utilities, so isEnabled and the
     * helpers always agree on the current binding.
     */
    private class ServiceConnectionHandler implements IScanManagerConnection.OnStateChangeListener
    {
        @Override
        public void onStateChange() {
            // This field is written from the connection callback without holding the instance
            // lock, while the public methods read it under the lock.
            mService = mConnect.getService();
            notifyStateChanged(mService);
        }
    }

    /**
     * Binder-side callback that wraps one client DataListener. Each added listener gets exactly
     * one stub, and the stub is the object registered with the service.
     */
    private class ScanManagerServiceListenerStub extends IScanManagerServiceDataListener.Stub {
        private final DataListener mClientListener;
        private final Handler mHandler;

        ScanManagerServiceListenerStub(DataListener listener) {
            this.mClientListener = listener;
            // The Handler binds to the Looper of the thread that constructs the stub, which is the
            // thread calling addDataListener. That thread must have a Looper, or constructing the
            // Handler throws.
            mHandler = new Handler();
        }

        /**
         * Matches by reference identity, not equals, so an equal but distinct listener object
         * counts as a different listener.
         */
        boolean isContain(DataListener listener) {
            return mClientListener == listener;
        }

        @Override
        public void onDataReceived(final DecodeResult decodeResult) {
            // A null listener can be registered, because addDataListener does not reject it. Its
            // data is dropped here.
            if(mClientListener == null){
                return;
            }
            // The callback arrives on a binder thread. Posting moves delivery to the thread that
            // registered the listener, so client code never runs on the binder pool.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mClientListener.onDataReceived(decodeResult);
                }
            });
        }
    }
    /**
     * One stub per registered listener, kept in insertion order. An index found by
     * getListenerIndex stays valid only while the instance lock is held.
     */
    private final ArrayList<ScanManagerServiceListenerStub> mServiceListenerArray
            = new ArrayList<>();
    private ArrayList<String> mSettingErrorParam = new ArrayList<String>();
    private final ScanManagerGetUtil mGetUtil = new ScanManagerGetUtil();
    private final ScanManagerSetUtil mSetUtil = new ScanManagerSetUtil();
    private final ScanManagerCheckUtil mCheckUtil = new ScanManagerCheckUtil();

    /**
     * Instances come only from createScanManager, so every instance has run initialize and has a
     * connection object, even before the service is bound.
     */
    private ScanManager(){}

    /**
     *
     * @return is enabled
     */
    public boolean isEnabled(){
        // This reports only that a service binding is currently held. It returns false until the
        // asynchronous connect completes after createScanManager, so calls made right after
        // creation may return NOT_PERMIT.
        return mService != null;
    }

    /**
     * set service
     */
    private void notifyStateChanged(IScanManagerService service){
        mGetUtil.setService(service);
        mSetUtil.setService(service);
        mCheckUtil.setService(service);
    }

    /**
     * create ScanManager instance
     *
     * @param context application context
     * @return ScanManager instance
     */
    public static ScanManager createScanManager(Context context){
        // Returns null only when context is null. Otherwise the instance is returned at once,
        // while the service connection completes later through ServiceConnectionHandler.
        ScanManager instance = new ScanManager();
        final SdkStatus status = instance.initialize(context);
        if(status != SdkStatus.SUCCESS){
            return null;
        }
        return instance;
    }

    /**
     * initialization of ScanManager
     *
     * @param context application context
     * @return result of initialization
     */
    private SdkStatus initialize(Context context) {
        // The context is checked only for null and is not otherwise used here.
        if (context == null) {
            return SdkStatus.FAIL;
        }
        mConnect = new ScanManagerServiceConnection();
        mConnect.setListener(new ServiceConnectionHandler());
        mConnect.initialize();
        return SdkStatus.SUCCESS;
    }

    /**
     * release ScanManager
     */
    public synchronized void releaseScanManager(){
        // When no service is bound, the connection is neither released nor detached from its
        // listener.
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return;
        }
        // The trigger lock is released before unbinding, because after releaseService the service
        // can no longer be reached to undo it.
        unlockScanner();
        mConnect.releaseService();
        // The listener is cleared after releasing, so any state change raised during release still
        // updates mService and the helpers.
        mConnect.setListener(null);
    }

    /**
     * get current setting of scanning parameters.
     *
     * @param[out] params current setting of scanning parameters
     * @return result of acquisition params
     */
    public synchronized SdkStatus getConfig(ScanParams params){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        final boolean isSuccess = mGetUtil.getScanParams(params);
        // A failed read is reported as INVALID_PARAM, even though no parameter was written.
        return isSuccess ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
    }

    /**
     * Get list of setting item that failed to set the value in setConfig (ScanParams params).
     *
     * @return list of setting item that failed to set the value
     */
    protected synchronized ArrayList<String> getLastSetParamFailedList(){
        // This returns the live list held by this instance, not a copy. The next validating setter
        // replaces the field rather than clearing this list, so a list already handed out keeps
        // its old contents.
        return mSettingErrorParam;
    }

    /**
     * Set the scanning parameters.
     * @param params scanning parameters to setting
     * @return result of setting of scanning parameters
     */
    public synchronized SdkStatus setConfig(ScanParams params){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        if (params == null) {
            return SdkStatus.INVALID_PARAM;
        }
        // The failure list is replaced by each validating call and kept until the next one, so
        // getLastSetParamFailedList reports only the most recent check. Calls that skip
        // validation, such as setConfig(CodeType), leave the previous list in place.
        mSettingErrorParam = mCheckUtil.checkScanParams(params);
        if(mSettingErrorParam.size() > 0){
            return SdkStatus.INVALID_PARAM;
        }
        final ScanParams current = new ScanParams();
        // The snapshot is taken before any value is written, so a failed write can be rolled back.
        // The status of this read is ignored. If the read fails, the restore sends whatever the
        // fresh ScanParams object held.
        getConfig(current);

        List<UpdateParam> updateParamList = new UpdateParamBuilder().setParam(params).build();
        final SdkStatus status = setConfigs(updateParamList);
        // on failure, try once to restore the settings read before
        if (status == SdkStatus.INVALID_PARAM) {
            if (mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
                ++mSetConfigTryCount;
                setConfig(current);
            }
        }
        // Resetting here, after any nested restore has returned, lets the next independent call
        // get its own single restore attempt. The nested call also resets the counter, which is
        // harmless because the outer call has already checked it.
        mSetConfigTryCount = 0;
        return status;
    }

    /**
     * get current barcode symbology information.
     *
     * @param[out] codeType current barcode symbology information
     * @return result of acquisition barcode symbology information
     */
    public synchronized SdkStatus getConfig(CodeType codeType){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        final boolean isSuccess = mGetUtil.getCodeType(codeType);
        return isSuccess ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
    }

    /**
     * Set the barcode symbology information.
     *
     * @param codeType barcode symbology information to setting
     * @return result of set barcode symbology information
     */
    public synchronized SdkStatus setConfig(CodeType codeType){
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        if (codeType == null) {
            return SdkStatus.INVALID_PARAM;
        }
        // Unlike the other setters, CodeType has no validation step, so the failure list from an
        // earlier call is neither updated nor cleared.
        final CodeType current = new CodeType();
        getConfig(current);

        final List<UpdateParam> updateParamList = new UpdateParamBuilder().setParam(codeType).build();

        final SdkStatus status = setConfigs(updateParamList);
        if (status == SdkStatus.INVALID_PARAM) {
            if (mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
                ++mSetConfigTryCount;
                setConfig(current);
            }
        }
        mSetConfigTryCount = 0;
        return status;
    }

    /**
     * get current settings of UPCEAN/JAN symbology parameter.
     *
     * @param[out] upcEanJan current settings of UPCEAN/JAN symbology parameter
     * @return result of acquisition UpcEanJan
     */
    public synchronized SdkStatus getConfig(UpcEanJan upcEanJan){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        final boolean isSuccess = mGetUtil.getCodeParamsUpcEanJan(upcEanJan);
        return isSuccess ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
    }

    /**
     * get current settings of Code128 symbology parameter.
     *
     * @param[out] code128 current settings of Code128 symbology parameter
     * @return result of acquisition Code128
     */
    public synchronized SdkStatus getConfig(Code128 code128){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        final boolean isSuccess = mGetUtil.getCodeParamsCode128(code128);
        return isSuccess ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
    }

    /**
     * get current settings of Code39 symbology parameter.
     *
     * @param[out] code39 current settings of Code39 symbology parameter
     * @return result of acquisition Code39
     */
    public synchronized SdkStatus getConfig(Code39 code39){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        final boolean isSuccess = mGetUtil.getCodeParamsCode39(code39);
        return isSuccess ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
    }

    /**
     * get current settings of Itf symbology parameter.
     *
     * @param[out] itf current settings of Itf symbology parameter
     * @return result of acquisition Itf
     */
    public synchronized SdkStatus getConfig(Itf itf){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        final boolean isSuccess = mGetUtil.getCodeParamsItf(itf);
        return isSuccess ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
    }

    /**
     * get current settings of GS1_Databar symbology parameter
     *
     * @param[out] gs1Databar current settings of GS1_Databar symbology parameter
     * @return result of acquisition Gs1Databar
     */
    public synchronized SdkStatus getConfig(Gs1Databar gs1Databar){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        final boolean isSuccess = mGetUtil.getCodeParamsGs1Databar(gs1Databar);
        return isSuccess ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
    }

    /**
     * get current settings of Datamatrix symbology parameter.
     *
     * @param[out] datamatrix current settings of Datamatrix symbology parameter
     * @return result of acquisition Datamatrix
     */
    public synchronized SdkStatus getConfig(Datamatrix datamatrix){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        final boolean isSuccess = mGetUtil.getCodeParamsDatamatrix(datamatrix);
        return isSuccess ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
    }

    /**
     * get current settings of Qr-code symbology parameter.
     *
     * @param[out] qrCode current settings of Qr-code symbology parameter
     * @return result of acquisition QrCode
     */
    public synchronized SdkStatus getConfig(QrCode qrCode){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        final boolean isSuccess = mGetUtil.getCodeParamsQrCode(qrCode);
        return isSuccess ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
    }

    /**
     * get current settings of PDF417 symbology parameter.
     *
     * @param[out] pdf417 current settings of PDF417 symbology parameter
     * @return result of acquisition PDF417
     */
    public synchronized SdkStatus getConfig(Pdf417 pdf417){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        final boolean isSuccess = mGetUtil.getCodeParamsPdf417(pdf417);
        return isSuccess ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
    }

    /**
     * get current settings of Industrial2of5 symbology parameter.
     *
     * @param[out] industrial2Of5 current settings of Industrial2of5 symbology parameter
     * @return result of acquisition Industrial2Of5
     */
    public synchronized SdkStatus getConfig(Industrial2Of5 industrial2Of5){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        final boolean isSuccess = mGetUtil.getCodeParamsIndustrial2Of5(industrial2Of5);
        return isSuccess ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
    }

    /**
     * get current settings of CodebarNw7 symbology parameter.
     *
     * @param[out] codabarNw7 current settings of CodebarNw7 symbology parameter
     * @return result of acquisition CodabarNw7
     */
    public synchronized SdkStatus getConfig(CodabarNw7 codabarNw7){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        final boolean isSuccess = mGetUtil.getCodeParamsCodabarNw7(codabarNw7);
        return isSuccess ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
    }

    /**
     * get current settings of Coop2of5 symbology parameter.
     *
     * @param[out] coop2Of5 current settings of Coop2of5 symbology parameter
     * @return result of acquisition Coop2Of5
     */
    public synchronized SdkStatus getConfig(Coop2Of5 coop2Of5){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        final boolean isSuccess = mGetUtil.getCodeParamsCoop2Of5(coop2Of5);
        return isSuccess ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
    }

    /**
     * get current settings of Code93 symbology parameter.
     *
     * @param[out] code93 current settings of Code93 symbology parameter
     * @return result of acquisition Code93
     */
    public synchronized SdkStatus getConfig(Code93 code93){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        final boolean isSuccess = mGetUtil.getCodeParamsCode93(code93);
        return isSuccess ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
    }

    /**
     * get current settings of CompositeGs1_128 symbology parameter.
     *
     * @param[out] compositeGs1_128 current settings of CompositeGs1_128 symbology parameter
     * @return result of acquisition CompositeGs1_128
     */
    public synchronized SdkStatus getConfig(CompositeGs1_128 compositeGs1_128){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        final boolean isSuccess = mGetUtil.getCodeParamsCompositeGs1_128(compositeGs1_128);
        return isSuccess ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
    }

    /**
     * get current settings of Postal symbology parameter.
     *
     * @param[out] postal current settings of Postal symbology parameter
     * @return result of acquisition Postal
     */
    public synchronized SdkStatus getConfig(Postal postal){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        final boolean isSuccess = mGetUtil.getCodeParamsPostal(postal);
        return isSuccess ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
    }

    /**
     * get current settings of Ocr symbology parameter.
     *
     * @param[out] ocr current settings of Ocr symbology parameter
     * @return result of acquisition Ocr
     */
    public synchronized SdkStatus getConfig(Ocr ocr){
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        final boolean isSuccess = mGetUtil.getCodeParamsOcr(ocr);
        return isSuccess ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
    }

    /**
     * Set the UPCEAN/JAN symbology parameter.
     * @param upcEanJan UPCEAN/JAN symbology parameter to setting
     * @return   result of set UPCEAN/JAN symbology parameter
     */
    public synchronized SdkStatus setConfig(UpcEanJan upcEanJan){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        if (upcEanJan == null) {
            return SdkStatus.INVALID_PARAM;
        }
        mSettingErrorParam = mCheckUtil.checkCodeParamsUpcEanJan(upcEanJan);
        if(mSettingErrorParam.size() > 0){
            return SdkStatus.INVALID_PARAM;
        }
        final UpcEanJan current = new UpcEanJan();
        getConfig(current);

        List<UpdateParam> updateParamList = new UpdateParamBuilder().setParam(upcEanJan).build();

        final SdkStatus status = setConfigs(updateParamList);
        if (status == SdkStatus.INVALID_PARAM) {
            if (mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
                ++mSetConfigTryCount;
                setConfig(current);
            }
        }
        mSetConfigTryCount = 0;
        return status;
    }

    /**
     * Set the Code128 symbology parameter.
     * @param code128 Code128 symbology parameter to setting
     * @return  result of set Code128 symbology parameter
     */
    public synchronized SdkStatus setConfig(Code128 code128){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        if (code128 == null) {
            return SdkStatus.INVALID_PARAM;
        }
        mSettingErrorParam = mCheckUtil.checkCodeParamsCode128(code128);
        if(mSettingErrorParam.size() > 0){
            return SdkStatus.INVALID_PARAM;
        }
        final Code128 current = new Code128();
        getConfig(current);

        List<UpdateParam> updateParamList = new UpdateParamBuilder().setParam(code128).build();

        final SdkStatus status = setConfigs(updateParamList);
        if (status == SdkStatus.INVALID_PARAM) {
            if (mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
                ++mSetConfigTryCount;
                setConfig(current);
            }
        }
        mSetConfigTryCount = 0;
        return status;
    }

    /**
     * Set the Code39 symbology parameter.
     * @param code39 Code39 symbology parameter to setting
     * @return  result of set Code39 symbology parameter
     */
    public synchronized SdkStatus setConfig(Code39 code39){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        if (code39 == null) {
            return SdkStatus.INVALID_PARAM;
        }
        mSettingErrorParam = mCheckUtil.checkCodeParamsCode39(code39);
        if(mSettingErrorParam.size() > 0){
            return SdkStatus.INVALID_PARAM;
        }
        final Code39 current = new Code39();
        getConfig(current);

        List<UpdateParam> updateParamList = new UpdateParamBuilder().setParam(code39).build();

        final SdkStatus status = setConfigs(updateParamList);
        if (status == SdkStatus.INVALID_PARAM) {
            if (mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
                ++mSetConfigTryCount;
                setConfig(current);
            }
        }
        mSetConfigTryCount = 0;
        return status;
    }

    /**
     * Set the Itf symbology parameter.
     * @param itf Itf symbology parameter to setting
     * @return  result of set Itf symbology parameter
     */
    public synchronized SdkStatus setConfig(Itf itf){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        if (itf == null) {
            return SdkStatus.INVALID_PARAM;
        }
        mSettingErrorParam = mCheckUtil.checkCodeParamsItf(itf);
        if(mSettingErrorParam.size() > 0){
            return SdkStatus.INVALID_PARAM;
        }
        final Itf current = new Itf();
        getConfig(current);

        List<UpdateParam> updateParamList = new UpdateParamBuilder().setParam(itf).build();

        final SdkStatus status = setConfigs(updateParamList);
        if (status == SdkStatus.INVALID_PARAM) {
            if (mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
                ++mSetConfigTryCount;
                setConfig(current);
            }
        }
        mSetConfigTryCount = 0;
        return status;
    }

    /**
     * Set the GS1_Databar symbology parameter.
     * @param gs1Databar GS1_Databar symbology parameter to setting
     * @return  result of set GS1_Databar symbology parameter
     */
    public synchronized SdkStatus setConfig(Gs1Databar gs1Databar){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        if (gs1Databar == null) {
            return SdkStatus.INVALID_PARAM;
        }
        mSettingErrorParam = mCheckUtil.checkCodeParamsGs1Databar(gs1Databar);
        if(mSettingErrorParam.size() > 0){
            return SdkStatus.INVALID_PARAM;
        }
        final Gs1Databar current = new Gs1Databar();
        getConfig(current);

        List<UpdateParam> updateParamList = new UpdateParamBuilder().setParam(gs1Databar).build();

        final SdkStatus status = setConfigs(updateParamList);
        if (status == SdkStatus.INVALID_PARAM) {
            if (mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
                ++mSetConfigTryCount;
                setConfig(current);
            }
        }
        mSetConfigTryCount = 0;
        return status;
    }

    /**
     * Set the Datamatrix symbology parameter.
     * @param datamatrix Datamatrix symbology parameter to setting
     * @return  result of set Datamatrix symbology parameter
     */
    public synchronized SdkStatus setConfig(Datamatrix datamatrix){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        if (datamatrix == null) {
            return SdkStatus.INVALID_PARAM;
        }
        mSettingErrorParam = mCheckUtil.checkCodeParamsDatamatrix(datamatrix);
        if(mSettingErrorParam.size() > 0){
            return SdkStatus.INVALID_PARAM;
        }
        final Datamatrix current = new Datamatrix();
        getConfig(current);

        List<UpdateParam> updateParamList = new UpdateParamBuilder().setParam(datamatrix).build();

        final SdkStatus status = setConfigs(updateParamList);
        if (status == SdkStatus.INVALID_PARAM) {
            if (mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
                ++mSetConfigTryCount;
                setConfig(current);
            }
        }
        mSetConfigTryCount = 0;
        return status;
    }

    /**
     * Set the Qr-code symbology parameter.
     * @param qrCode Qr-code symbology parameter to setting
     * @return  result of set Qr-code symbology parameter
     */
    public synchronized SdkStatus setConfig(QrCode qrCode){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        if (qrCode == null) {
            return SdkStatus.INVALID_PARAM;
        }
        mSettingErrorParam = mCheckUtil.checkCodeParamsQrCode(qrCode);
        if(mSettingErrorParam.size() > 0){
            return SdkStatus.INVALID_PARAM;
        }
        final QrCode current = new QrCode();
        getConfig(current);

        List<UpdateParam> updateParamList = new UpdateParamBuilder().setParam(qrCode).build();

        final SdkStatus status = setConfigs(updateParamList);
        if (status == SdkStatus.INVALID_PARAM) {
            if (mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
                ++mSetConfigTryCount;
                setConfig(current);
            }
        }
        mSetConfigTryCount = 0;
        return status;
    }

    /**
     * Set the Pdf417 symbology parameter.
     * @param pdf417 Pdf417 symbology parameter to setting
     * @return  result of set Pdf417 symbology parameter
     */
    public synchronized SdkStatus setConfig(Pdf417 pdf417){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        if (pdf417 == null) {
            return SdkStatus.INVALID_PARAM;
        }
        mSettingErrorParam = mCheckUtil.checkCodeParamsPdf417(pdf417);
        if(mSettingErrorParam.size() > 0){
            return SdkStatus.INVALID_PARAM;
        }
        final Pdf417 current = new Pdf417();
        getConfig(current);

        List<UpdateParam> updateParamList = new UpdateParamBuilder().setParam(pdf417).build();

        final SdkStatus status = setConfigs(updateParamList);
        if (status == SdkStatus.INVALID_PARAM) {
            if (mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
                ++mSetConfigTryCount;
                setConfig(current);
            }
        }
        mSetConfigTryCount = 0;
        return status;
    }

    /**
     * Set the Industrial2of5 symbology parameter.
     * @param industrial2Of5 Industrial2of5 symbology parameter to setting
     * @return  result of set Industrial2Of5 symbology parameter
     */
    public synchronized SdkStatus setConfig(Industrial2Of5 industrial2Of5){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        if (industrial2Of5 == null) {
            return SdkStatus.INVALID_PARAM;
        }
        mSettingErrorParam = mCheckUtil.checkCodeParamsIndustrial2Of5(industrial2Of5);
        if(mSettingErrorParam.size() > 0){
            return SdkStatus.INVALID_PARAM;
        }
        final Industrial2Of5 current = new Industrial2Of5();
        getConfig(current);

        List<UpdateParam> updateParamList = new UpdateParamBuilder().setParam(industrial2Of5).build();

        final SdkStatus status = setConfigs(updateParamList);
        if (status == SdkStatus.INVALID_PARAM) {
            if (mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
                ++mSetConfigTryCount;
                setConfig(current);
            }
        }
        mSetConfigTryCount = 0;
        return status;
    }

    /**
     * Set the CodebarNw7 symbology parameter.
     * @param codabarNw7 CodebarNw7 symbology parameter to setting
     * @return  result of set CodabarNw7 symbology parameter
     */
    public synchronized SdkStatus setConfig(CodabarNw7 codabarNw7){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        if (codabarNw7 == null) {
            return SdkStatus.INVALID_PARAM;
        }
        mSettingErrorParam = mCheckUtil.checkCodeParamsCodabarNw7(codabarNw7);
        if(mSettingErrorParam.size() > 0){
            return SdkStatus.INVALID_PARAM;
        }
        final CodabarNw7 current = new CodabarNw7();
        getConfig(current);

        List<UpdateParam> updateParamList = new UpdateParamBuilder().setParam(codabarNw7).build();

        final SdkStatus status = setConfigs(updateParamList);
        if (status == SdkStatus.INVALID_PARAM) {
            if (mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
                ++mSetConfigTryCount;
                setConfig(current);
            }
        }
        mSetConfigTryCount = 0;
        return status;
    }

    /**
     * Set the Coop2of5 symbology parameter.
     * @param coop2Of5 Coop2of5 symbology parameter to setting
     * @return  result of set coop2Of5 symbology parameter
     */
    public synchronized SdkStatus setConfig(Coop2Of5 coop2Of5){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        if (coop2Of5 == null) {
            return SdkStatus.INVALID_PARAM;
        }
        mSettingErrorParam = mCheckUtil.checkCodeParamsCoop2Of5(coop2Of5);
        if(mSettingErrorParam.size() > 0){
            return SdkStatus.INVALID_PARAM;
        }
        final Coop2Of5 current = new Coop2Of5();
        getConfig(current);

        List<UpdateParam> updateParamList = new UpdateParamBuilder().setParam(coop2Of5).build();

        final SdkStatus status = setConfigs(updateParamList);
        if (status == SdkStatus.INVALID_PARAM) {
            if (mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
                ++mSetConfigTryCount;
                setConfig(current);
            }
        }
        mSetConfigTryCount = 0;
        return status;
    }

    /**
     * Set the Code93 symbology parameter.
     * @param code93 Code93 symbology parameter to setting
     * @return  result of set Code93 symbology parameter
     */
    public synchronized SdkStatus setConfig(Code93 code93){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        if (code93 == null) {
            return SdkStatus.INVALID_PARAM;
        }
        mSettingErrorParam = mCheckUtil.checkCodeParamsCode93(code93);
        if(mSettingErrorParam.size() > 0){
            return SdkStatus.INVALID_PARAM;
        }
        final Code93 current = new Code93();
        getConfig(current);

        List<UpdateParam> updateParamList = new UpdateParamBuilder().setParam(code93).build();

        final SdkStatus status = setConfigs(updateParamList);
        if (status == SdkStatus.INVALID_PARAM) {
            if (mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
                ++mSetConfigTryCount;
                setConfig(current);
            }
        }
        mSetConfigTryCount = 0;
        return status;
    }

    /**
     * Set the CompositeGs1_128 symbology parameter.
     * @param compositeGs1_128 CompositeGs1_128 symbology parameter to setting
     * @return  result of set CompositeGs1_128 symbology parameter
     */
    public synchronized SdkStatus setConfig(CompositeGs1_128 compositeGs1_128){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        if (compositeGs1_128 == null) {
            return SdkStatus.INVALID_PARAM;
        }
        mSettingErrorParam = mCheckUtil.checkCodeParamsCompositeGs1_128(compositeGs1_128);
        if(mSettingErrorParam.size() > 0){
            return SdkStatus.INVALID_PARAM;
        }
        final CompositeGs1_128 current = new CompositeGs1_128();
        getConfig(current);

        List<UpdateParam> updateParamList = new UpdateParamBuilder().setParam(compositeGs1_128).build();

        final SdkStatus status = setConfigs(updateParamList);
        if (status == SdkStatus.INVALID_PARAM) {
            if (mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
                ++mSetConfigTryCount;
                setConfig(current);
            }
        }
        mSetConfigTryCount = 0;
        return status;
    }

    /**
     * Set the Postal symbology parameter.
     * @param postal Postal symbology parameter to setting
     * @return  result of set Postal symbology parameter
     */
    public synchronized SdkStatus setConfig(Postal postal){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        if (postal == null) {
            return SdkStatus.INVALID_PARAM;
        }
        mSettingErrorParam = mCheckUtil.checkCodeParamsPostal(postal);
        if(mSettingErrorParam.size() > 0){
            return SdkStatus.INVALID_PARAM;
        }
        final Postal current = new Postal();
        getConfig(current);

        List<UpdateParam> updateParamList = new UpdateParamBuilder().setParam(postal).build();

        final SdkStatus status = setConfigs(updateParamList);
        if (status == SdkStatus.INVALID_PARAM) {
            if (mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
                ++mSetConfigTryCount;
                setConfig(current);
            }
        }
        mSetConfigTryCount = 0;
        return status;
    }

    /**
     * Set the Ocr symbology parameter.
     * @param ocr Ocr symbology parameter to setting
     * @return  result of set Ocr symbology parameter
     */
    public synchronized SdkStatus setConfig(Ocr ocr){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        if (ocr == null) {
            return SdkStatus.INVALID_PARAM;
        }
        mSettingErrorParam = mCheckUtil.checkCodeParamsOcr(ocr);
        if(mSettingErrorParam.size() > 0){
            return SdkStatus.INVALID_PARAM;
        }
        final Ocr current = new Ocr();
        getConfig(current);

        List<UpdateParam> updateParamList = new UpdateParamBuilder().setParam(ocr).build();

        final SdkStatus status = setConfigs(updateParamList);
        if (status == SdkStatus.INVALID_PARAM) {
            if (mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
                ++mSetConfigTryCount;
                setConfig(current);
            }
        }
        mSetConfigTryCount = 0;
        return status;
    }

    /**
     * Get current setting of Dataformat parameter.
     * @param[out] dataFormat  Current setting of Dataformat parameter
     * @return  result of acquisition DataFormat
     */
    public synchronized SdkStatus getConfig(DataFormat dataFormat){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        final boolean isSuccess = mGetUtil.getDataFormat(dataFormat);
        return isSuccess ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
    }

    /**
     * Set the Dataformat parameter.
     * @param dataFormat Dataformat parameter to setting
     * @return result of setting Dataformat parameter
     */
    public synchronized SdkStatus setConfig(DataFormat dataFormat){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        if (dataFormat == null) {
            return SdkStatus.INVALID_PARAM;
        }
        mSettingErrorParam = mCheckUtil.checkDataFormat(dataFormat);
        if(mSettingErrorParam.size() > 0){
            return SdkStatus.INVALID_PARAM;
        }
        final DataFormat current = new DataFormat();
        getConfig(current);

        List<UpdateParam> updateParamList = new UpdateParamBuilder().setParam(dataFormat).build();

        final SdkStatus status = setConfigs(updateParamList);
        if (status == SdkStatus.INVALID_PARAM) {
            if (mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
                ++mSetConfigTryCount;
                setConfig(current);
            }
        }
        mSetConfigTryCount = 0;
        return status;
    }

    /**
     * Get the current setting of DataOutput parameter.
     * @param[out] dataOutput   Current setting of DataOutput parameter
     * @return  result of acquisition DataOutput
     */
    public synchronized SdkStatus getConfig(DataOutput dataOutput){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        final boolean isSuccess = mGetUtil.getDataOutput(dataOutput);
        return isSuccess ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
    }

    /**
     * Set the DataOutput parameter
     * @param dataOutput  DataOutput parameter to setting
     * @return result of setting DataOutput parameter
     */
    public synchronized SdkStatus setConfig(DataOutput dataOutput){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        if (dataOutput == null) {
            return SdkStatus.INVALID_PARAM;
        }

        mSettingErrorParam = mCheckUtil.checkDataOutput(dataOutput);
        if(mSettingErrorParam.size() > 0){
            return SdkStatus.INVALID_PARAM;
        }
        final DataOutput current = new DataOutput();
        getConfig(current);

        List<UpdateParam> updateParamList = new UpdateParamBuilder().setParam(dataOutput).build();

        final SdkStatus status = setConfigs(updateParamList);
        if (status == SdkStatus.INVALID_PARAM) {
            if (mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
                ++mSetConfigTryCount;
                setConfig(current);
            }
        }
        mSetConfigTryCount = 0;
        return status;
    }

    /**
     * Get the current setting of  the UserFeedback parameter
     * @param[out] userFeedback  Current setting of the UserFeedback parameter
     * @return  result of acquisition UserFeedback
     */
    public synchronized SdkStatus getConfig(UserFeedback userFeedback){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        final boolean isSuccess = mGetUtil.getUserFeedback(userFeedback);
        return isSuccess ? SdkStatus.SUCCESS : SdkStatus.INVALID_PARAM;
    }

    /**
     * Set the UserFeedback parameter
     * @param userFeedback   UserFeedback parameter to setting
     * @return result of setting UserFeedback parameter
     */
    public synchronized SdkStatus setConfig(UserFeedback userFeedback){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        if (userFeedback == null) {
            return SdkStatus.INVALID_PARAM;
        }
        mSettingErrorParam = mCheckUtil.checkUserFeedback(userFeedback);
        if(mSettingErrorParam.size() > 0){
            return SdkStatus.INVALID_PARAM;
        }
        final UserFeedback current = new UserFeedback();
        getConfig(current);

        List<UpdateParam> updateParamList = new UpdateParamBuilder().setParam(userFeedback).build();

        final SdkStatus status = setConfigs(updateParamList);
        if (status == SdkStatus.INVALID_PARAM) {
            if (mSetConfigTryCount < SET_CONFIG_TRY_LIMIT) {
                ++mSetConfigTryCount;
                setConfig(current);
            }
        }
        mSetConfigTryCount = 0;
        return status;
    }

    /**
     * Passes the whole list to the set utility in one call. The returned status decides whether
     * the calling setter attempts its single restore.
     */
    private synchronized SdkStatus setConfigs(List<UpdateParam> params){
        return mSetUtil.setConfigs(params);
    }

    /**
     * Linear search by reference. Returns -1 when the listener was never added or has already been
     * removed.
     */
    private int getListenerIndex(DataListener listener){
        for (int i = 0; i < mServiceListenerArray.size(); i++) {
            if (mServiceListenerArray.get(i).isContain(listener)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * add a user callback that received data to ScanManager
     *
     * @param[in] listener user callback
     * @return    result of add user callback
     */
    public synchronized SdkStatus addDataListener(DataListener listener) {
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        // A second add of the same listener object is rejected, so the service never holds two
        // stubs that deliver to one listener.
        if (getListenerIndex(listener) >= 0) {
            return SdkStatus.ALREADY_EXIST;
        }
        ScanManagerServiceListenerStub stub = new ScanManagerServiceListenerStub(listener);
        try {
            // The stub is stored locally whatever status the service returns, so a non-success
            // status still leaves the listener tracked and removable. On RemoteException it is not
            // stored.
            SdkStatus status = SdkStatus.fromInt(mService.addDataListener(stub));
            mServiceListenerArray.add(stub);
            Log.d(TAG, "addDataListener listener num = " + mServiceListenerArray.size());
            return status;
        } catch (RemoteException e) {
            e.printStackTrace();
            return SdkStatus.FAIL;
        }
    }

    /**
     * remove a user callback that received data to ScanManager
     *
     * @param[in] listener user callback
     * @return    result of remove user callback
     */
    public synchronized SdkStatus removeDataListener(DataListener listener){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        int index = getListenerIndex(listener);
        if (index < 0) {
            Log.d(TAG, "Invalid param in removeDataListener.");
            return SdkStatus.INVALID_PARAM;
        }

        final ScanManagerServiceListenerStub stub = mServiceListenerArray.get(index);
        try {
            // The local entry is dropped only after the remote call returns without throwing.
            // After a RemoteException the listener stays tracked, and removal can be retried.
            final SdkStatus status = SdkStatus.fromInt(mService.removeDataListener(stub));
            // Removal is by index rather than by object, which is valid because the lock has been
            // held since the index lookup.
            mServiceListenerArray.remove(index);
            Log.d(TAG, "removeDataListener listener num = " + mServiceListenerArray.size());
            return status;
        } catch (RemoteException e) {
            e.printStackTrace();
            return SdkStatus.FAIL;
        }
    }

    /**
     * call the scanner to read the data
     * @return result of start reading trigger
     */
    public synchronized SdkStatus startRead() {
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        try {
            return SdkStatus.fromInt(mService.read());
        } catch (RemoteException e) {
            e.printStackTrace();
            return SdkStatus.FAIL;
        }
    }

    /**
     * stop the scanner to read the data
     */
    public synchronized void stopRead(){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return;
        }
        try {
            mService.cancelRead();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * is on reading
     * @return is on reading
     */
    public synchronized boolean isReading(){
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return false;
        }
        try {
            return mService.isReading();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * lock acquisition of trigger
     * @return is success locking acquisition of trigger
     */
    public synchronized boolean lockScanner() {
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return false;
        }
        try {
            // A negative return from the service means the lock failed. Zero and positive values
            // count as success.
            return mService.lockTrigger() >= 0;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * unlock acquisition of trigger
     * @return is success unlock acquisition of trigger
     */
    public synchronized boolean unlockScanner() {
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return false;
        }
        try {
            // Same convention as lockScanner: a negative result means failure.
            return mService.unlockTrigger() >= 0;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * get config group id
     * @return current config group id
     */
    public synchronized int getConfigGroupId(){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            // Returns 0 both when the service is unavailable and when the call throws, so 0 cannot
            // be told apart from a real group id of 0.
            return 0;
        }
        try {
            return mService.getConfigGroupId();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * change config group id
     * @param id target config group id
     * @return  result of changing config group id
     */
    public synchronized SdkStatus changeConfigGroupId(int id){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        // The range check is delegated to the check utility. A rejected id also replaces the
        // failure list read by getLastSetParamFailedList.
        mSettingErrorParam = mCheckUtil.checkConfigGroupId(id);
        if(mSettingErrorParam.size() > 0){
            return SdkStatus.INVALID_PARAM;
        }
        try {
            return SdkStatus.fromInt(mService.changeConfigGroupId(id));
        } catch (Exception e) {
            e.printStackTrace();
            return SdkStatus.FAIL;
        }
    }

    /**
     * remove all collected codes
     * @return result of removing collected codes
     */
    public synchronized SdkStatus clearCollectedCodes(){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        try {
            return SdkStatus.fromInt(mService.clearCollectedCodes());
        } catch (Exception e) {
            e.printStackTrace();
            return SdkStatus.FAIL;
        }
    }

    /**
     * send decoded data of scanning result
     * @param data scanning result
     * @param startRange data range which you want to acquire of data snippet (start offset)
     * @param endRange data range which you want to acquire of data snippet (end offset)
     * @return result send decoded data
     */
    public synchronized SdkStatus sendData(String data, int startRange, int endRange){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        try {
            // The data and the range offsets are passed through unchecked. Validating them is left
            // to the service.
            return SdkStatus.fromInt(mService.sendData(data, startRange, endRange));
        } catch (Exception e) {
            e.printStackTrace();
            return SdkStatus.FAIL;
        }
    }

    /**
     * send decoded data of scanning result
     *
     * @param data scanning result
     * @return result send code
     */
    public synchronized SdkStatus sendDataWithEditorAction(String data){
        if(!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        try {
            return SdkStatus.fromInt(mService.sendDataWithEditorAction(data));
        } catch (Exception e) {
            e.printStackTrace();
            return SdkStatus.FAIL;
        }
    }

    /**
     * Listener when received scanning data.
     */
    public interface DataListener {
        /**
         * Process receive data
         * @param result scan result
         */
        void onDataReceived(final DecodeResult result);
    }
}
