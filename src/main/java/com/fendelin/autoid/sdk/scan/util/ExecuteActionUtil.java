package com.fendelin.autoid.sdk.scan.util;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.fendelin.autoid.sdk.notification.Notification;
import com.fendelin.autoid.sdk.scan.IScanManagerService;

/**
 * Sends buzzer and LED commands to the scan manager service as an action id plus a comma-separated
 * parameter string. setService must be called before any command.
 */
public class ExecuteActionUtil {
    private static final String TAG = "ExecuteActionUtil";

    public static final int ACTION_ID_BUZZER = 0;
    public static final int ACTION_ID_CANCEL_BUZZER = 1;
    public static final int ACTION_ID_LED = 2;
    public static final int ACTION_ID_CANCEL_LED = 3;

    /**
     * Inclusive bounds: tone 1..16, repeat 1..10, and each period 0..5000 ms.
     */
    private static final int MaxTone = 16;
    private static final int MinTone = 1;
    private static final int MaxRepeat = 10;
    private static final int MinRepeat = 1;
    private static final int MaxPeriod = 5000;

    private IScanManagerService mService;

    public void setService(IScanManagerService service) {
        mService = service;
    }

    /**
     * Joins the values with commas, for example {3, 100, 200, 2} gives "3,100,200,2".
     */
    private static String convertParams(Integer[] array) {
        return TextUtils.join(",", array);
    }

    /**
     * Starts the buzzer operation.
     * @param tone tone pattern of buzzer operation between 1 to 16.
     * @param onPeriod time during which buzzer is turned on. It can be specified between 0 ms and 5000 ms.
     * @param offPeriod time during which buzzer is turned off. You can specify between 0ms and 5000ms.
     * @param repeat  number of repetitions (1 to 10).
     * @return false if a parameter is invalid, otherwise true.
     */
    public boolean startBuzzer(int tone, int onPeriod, int offPeriod, int repeat) {
        if (!isValidTone(tone)) {
            return false;
        }
        if (!isValidPattern(onPeriod, offPeriod, repeat)) {
            return false;
        }

        // The order of tone, on period, off period and repeat is the layout sent with
        // ACTION_ID_BUZZER.
        Integer[] buzzerParams = new Integer[]{tone, onPeriod, offPeriod, repeat};
        try {
            Log.d(TAG, "startBuzzer : " + convertParams(buzzerParams));
            mService.executeActionAsync(ACTION_ID_BUZZER, convertParams(buzzerParams));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // A result of true means only that the parameters passed validation. A RemoteException is
        // logged and still returns true.
        return true;
    }

    /**
     * Both periods may be 0, and repeat must be at least 1.
     */
    private static boolean isValidPattern(int onPeriod, int offPeriod, int repeat) {
        if (!isValidPeriod(onPeriod)) {
            return false;
        }
        if (!isValidPeriod(offPeriod)) {
            return false;
        }
        if (repeat < MinRepeat || MaxRepeat < repeat) {
            return false;
        }
        return true;
    }

    /**
     * Buzzer operation is stopped.
     */
    public void stopBuzzer() {
        try {
            Log.d(TAG, "stopBuzzer");
            // Cancel actions take an empty parameter string.
            mService.executeActionAsync(ACTION_ID_CANCEL_BUZZER, "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Command that controls the operation of the notification LED.
     * @param target Target LED to control, refer to Notification.Led.
     * @param onPeriod time during which LED is turned on. It can be specified between 0 ms and 5000 ms.
     * @param offPeriod time during which LED is turned off. You can specify between 0ms and 5000ms.
     * @param repeat number of repetitions (1 to 10).
     * @return false if a parameter is invalid or target is null, otherwise true.
     */
    public boolean startLed(Notification.Led target, int onPeriod, int offPeriod, int repeat) {
        if (!isValidPattern(onPeriod, offPeriod, repeat)) {
            return false;
        }
        if (target == null) {
            return false;
        }
        // The target is sent by its ordinal, so reordering Notification.Led changes which LED the
        // service drives.
        Integer[] ledParams = new Integer[]{target.ordinal(), onPeriod, offPeriod, repeat};

        try {
            Log.d(TAG, "startLed : " + convertParams(ledParams));
            mService.executeActionAsync(ACTION_ID_LED, convertParams(ledParams));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Notification LED operation is stopped.
     */
    public void stopLed() {
        try {
            Log.d(TAG, "stopLed");
            mService.executeActionAsync(ACTION_ID_CANCEL_LED, "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private static boolean isValidPeriod(int period) {
        if (period < 0 || MaxPeriod < period) {
            return false;
        }
        return true;
    }

    private static boolean isValidTone(int tone) {
        if (tone < MinTone || MaxTone < tone) {
            return false;
        }
        return true;
    }
}
