/*
 * STAND-IN for the terminal's scanner service (a device, not rebuilt here). It answers the SDK's
 * IScanManagerService calls in-process so that the app and the SDK run under Robolectric: it keeps
 * the settings of ten setting groups, the data listeners and the buzzer and LED actions asked,
 * and scan(...) is the trigger that hands one read code to the listeners. The OCR licence is
 * never reported enabled.
 */
package standin;

import com.fendelin.autoid.sdk.scan.DecodeData;
import com.fendelin.autoid.sdk.scan.DecodeResult;
import com.fendelin.autoid.sdk.scan.IScanManagerService;
import com.fendelin.autoid.sdk.scan.IScanManagerServiceDataListener;
import com.fendelin.autoid.sdk.scan.scanparams.UpdateParam;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanServiceStandIn extends IScanManagerService.Stub {
    private static final int SUCCESS = 0;
    private static final int GROUP_COUNT = 10;

    private final List<Map<String, UpdateParam>> mGroups = new ArrayList<>();
    private int mGroupId = 0;
    private final List<IScanManagerServiceDataListener> mListeners = new ArrayList<>();
    /** Actions asked through executeActionAsync, each as "action:param", in order. */
    public final List<String> actions = new ArrayList<>();
    public boolean locked = false;
    private boolean mReading = false;

    public ScanServiceStandIn() {
        for (int i = 0; i < GROUP_COUNT; i++) {
            mGroups.add(new HashMap<>());
        }
    }

    /** Trigger: hands one read code to every listener, as the scanner does after a reading. */
    public void scan(String data, String codeType) throws RemoteException {
        ArrayList<DecodeData> list = new ArrayList<>();
        list.add(new DecodeData(codeType, data.getBytes(), data));
        DecodeResult result = new DecodeResult(DecodeResult.Result.SUCCESS, list);
        for (IScanManagerServiceDataListener listener : new ArrayList<>(mListeners)) {
            listener.onDataReceived(result);
        }
    }

    private UpdateParam param(String key) {
        return mGroups.get(mGroupId).get(key);
    }

    @Override
    public int getIntParam(String key) {
        UpdateParam p = param(key);
        return p == null ? 0 : p.intValue;
    }

    @Override
    public float getFloatParam(String key) {
        UpdateParam p = param(key);
        return p == null ? 0 : p.floatValue;
    }

    @Override
    public boolean getBooleanParam(String key) {
        // The OCR licence check stays in force: nothing can enable it here.
        if ("ocr.activated".equals(key)) {
            return false;
        }
        UpdateParam p = param(key);
        return p != null && p.boolValue;
    }

    @Override
    public String getStringParam(String key) {
        UpdateParam p = param(key);
        return p == null ? "" : p.stringValue;
    }

    @Override
    public boolean beginEdit() {
        return true;
    }

    @Override
    public boolean endEdit() {
        return true;
    }

    @Override
    public int setParams(List<UpdateParam> params) throws RemoteException {
        for (UpdateParam p : params) {
            mGroups.get(mGroupId).put(p.key, p);
        }
        return SUCCESS;
    }

    @Override
    public boolean checkIntParam(String name, int value) throws RemoteException {
        return !"scan_setting_config_group_id".equals(name) || (0 <= value && value < GROUP_COUNT);
    }

    @Override
    public boolean checkFloatParam(String name, float value) {
        return true;
    }

    @Override
    public boolean checkStringParam(String name, String value) throws RemoteException {
        return true;
    }

    @Override
    public List<String> checkParams(List<UpdateParam> params) throws RemoteException {
        return Collections.emptyList();
    }

    @Override
    public int getConfigGroupId() {
        return mGroupId;
    }

    @Override
    public int changeConfigGroupId(int groupId) {
        mGroupId = groupId;
        return SUCCESS;
    }

    @Override
    public int addDataListener(IScanManagerServiceDataListener listener) {
        mListeners.add(listener);
        return SUCCESS;
    }

    @Override
    public int removeDataListener(IScanManagerServiceDataListener listener) {
        mListeners.remove(listener);
        return SUCCESS;
    }

    @Override
    public int lockTrigger() {
        locked = true;
        return SUCCESS;
    }

    @Override
    public int unlockTrigger() {
        locked = false;
        return SUCCESS;
    }

    @Override
    public int read() {
        mReading = true;
        return SUCCESS;
    }

    @Override
    public void cancelRead() {
        mReading = false;
    }

    @Override
    public boolean isReading() {
        return mReading;
    }

    @Override
    public int sendData(String code, int type, int flag) {
        return SUCCESS;
    }

    @Override
    public int sendDataWithEditorAction(String code) {
        return SUCCESS;
    }

    @Override
    public int clearCollectedCodes() {
        return SUCCESS;
    }

    @Override
    public void executeActionAsync(int action, String param) {
        actions.add(action + ":" + param);
    }
}
