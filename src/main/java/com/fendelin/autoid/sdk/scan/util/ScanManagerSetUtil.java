/*
 * Writes a list of parameter updates to the scan manager service inside a beginEdit/endEdit
 * session and maps the outcome to an SdkStatus. setService must supply the service before
 * setConfigs is called.
 */
package com.fendelin.autoid.sdk.scan.util;

import android.os.RemoteException;

import com.fendelin.autoid.sdk.SdkStatus;
import com.fendelin.autoid.sdk.scan.IScanManagerService;
import com.fendelin.autoid.sdk.scan.scanparams.UpdateParam;

import java.util.List;

public class ScanManagerSetUtil {
    private static final String TAG = "ScanManagerSetUtil";

    private IScanManagerService mService;

    /**
     * IScanManagerServiceのセット
     *
     * @param service IScanManagerService
     */
    public void setService(IScanManagerService service) {
        mService = service;
    }

    private int setParams(List<UpdateParam> params) {
        // A RemoteException gives -1, so a failed call is not taken for success.
        int ret = 0;

        try {
            ret = mService.setParams(params);
        } catch (RemoteException e) {
            e.printStackTrace();
            ret = -1;
        }
        return ret;
    }

    public SdkStatus setConfigs(List<UpdateParam> params) {
        try {
            if (!mService.beginEdit())
                return SdkStatus.NOT_PERMIT;
            // endEdit is still called after a failed write, so the edit session opened by
            // beginEdit is always closed once it has begun.
            int ret = setParams(params);
            if (!mService.endEdit())
                return SdkStatus.INVALID_PARAM;
            // A RemoteException inside setParams is caught there and becomes -1, so here it gives
            // INVALID_PARAM rather than FAIL. Any result of zero or more counts as success.
            if (ret < 0)
                return SdkStatus.INVALID_PARAM;
            return SdkStatus.SUCCESS;
        } catch (RemoteException e) {
            e.printStackTrace();
            return SdkStatus.FAIL;
        }
    }
}
