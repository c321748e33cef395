/*
 * Finds the scan manager service through the Android service registry, retrying for a bounded
 * time, and keeps the interface for callers to fetch with getService. initialize and
 * releaseService both end by notifying the optional listener, whether or not a service was found,
 * so the listener must call getService to learn the outcome.
 */
package com.fendelin.autoid.sdk.scan.util;

import android.os.ServiceManager;
import android.util.Log;

import com.fendelin.autoid.sdk.scan.IScanManagerService;

public class ScanManagerServiceConnection implements IScanManagerConnection {
    private static final int GETSERVICE_WAIT_STEP = 50;
    /**
     * Total sleep allowed in milliseconds; with 50 ms steps this gives at most 400 retries after
     * the first lookup, so initialize can block its caller for about 20 seconds.
     */
    private static final int GETSERVICE_WAIT_MAX = (20 * 1000);
    private static final String TAG = "ScanManagerServiceConnection";
    private static final String REMOTE_SERVICE_NAME = IScanManagerService.class.getName();
    private OnStateChangeListener mListener;
    private IScanManagerService mService;

    public ScanManagerServiceConnection() {}

    @Override
    public void setListener(OnStateChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void initialize() {
        // Once a service is held, further calls return at once and the listener is not notified
        // again.
        if (mService != null)
            return ;
        mService = IScanManagerService.Stub.asInterface(ServiceManager.getService(REMOTE_SERVICE_NAME));
        if (null == mService) {
            int wait_count = 0;
            while (mService == null && wait_count < GETSERVICE_WAIT_MAX) {
                try {
                    Thread.sleep(GETSERVICE_WAIT_STEP);
                }
                catch (InterruptedException e) {
                    // An interrupt ends polling early and leaves mService null if no lookup has
                    // succeeded yet.
                    break;
                }
                wait_count += GETSERVICE_WAIT_STEP;
                mService = IScanManagerService.Stub.asInterface(ServiceManager.getService(REMOTE_SERVICE_NAME));
            }
            // Logged whenever the first lookup failed, even if a later retry succeeded; wait_count
            // counts only sleep time, not time spent in the lookups.
            Log.w(TAG, "Waiting " + REMOTE_SERVICE_NAME + " launching.." + wait_count + "ms");
        }
        if (mService == null) {
            Log.e(TAG, "Failed to find service");
        }
        notifyStateChange();
    }

    @Override
    public IScanManagerService getService() {
        return mService;
    }

    @Override
    public void releaseService() {
        mService = null;
        notifyStateChange();
    }

    private void notifyStateChange() {
        if (mListener == null)
            return ;
        mListener.onStateChange();
    }

}
