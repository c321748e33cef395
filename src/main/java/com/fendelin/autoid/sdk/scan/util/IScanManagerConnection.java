/*
 * Declares how to obtain and release an IScanManagerService, with a no-argument callback for state
 * changes.
 */
package com.fendelin.autoid.sdk.scan.util;

import com.fendelin.autoid.sdk.scan.IScanManagerService;

public interface IScanManagerConnection {
    interface OnStateChangeListener {
        void onStateChange();
    }

    void initialize();
    void setListener(OnStateChangeListener l);
    void releaseService();
    IScanManagerService getService();
}
