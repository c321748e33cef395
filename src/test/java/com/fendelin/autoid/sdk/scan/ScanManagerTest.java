/*
 * Drives ScanManager, Notification and DeviceInfo under Robolectric against a ScanServiceStandIn
 * that setUp stores in ShadowScanServiceManager.scanner before creating the manager, so each test
 * gets a new service object. Most tests write a settings object with setConfig, read it into a new
 * instance with getConfig and compare the fields. Refused writes are checked through SdkStatus and
 * getLastSetParamFailedList. Listener tests idle the main looper so posted callbacks run before
 * the assertions. Failure paths use DeadScanner, whose service calls throw DeadObjectException,
 * and expect INVALID_PARAM rather than SUCCESS.
 */
package com.fendelin.autoid.sdk.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.fendelin.autoid.sdk.SdkStatus;
import com.fendelin.autoid.sdk.deviceinfo.DeviceInfo;
import com.fendelin.autoid.sdk.deviceinfo.LicenceInfo;
import com.fendelin.autoid.sdk.notification.Notification;
import com.fendelin.autoid.sdk.scan.scanparams.CodeType;
import com.fendelin.autoid.sdk.scan.scanparams.DataFormat;
import com.fendelin.autoid.sdk.scan.scanparams.DataOutput;
import com.fendelin.autoid.sdk.scan.scanparams.ScanParams;
import com.fendelin.autoid.sdk.scan.scanparams.UpdateParam;
import com.fendelin.autoid.sdk.scan.scanparams.UserFeedback;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Datamatrix;
import com.fendelin.autoid.sdk.scan.scanparams.dataformat.Trim;
import com.fendelin.autoid.sdk.scan.scanparams.dataoutput.Collection;
import com.fendelin.autoid.sdk.scan.scanparams.scanParams.Decoder;
import com.fendelin.autoid.sdk.scan.scanparams.scanParams.Target;
import com.fendelin.autoid.sdk.scan.scanparams.scanParams.Trigger;
import com.fendelin.autoid.sdk.scan.scanparams.userfeedback.FeedbackParams;
import com.fendelin.autoid.sdk.scan.scanparams.userfeedback.ImageOutput;
import com.fendelin.autoid.sdk.scan.scanparams.userfeedback.OcrAlert;
import com.fendelin.autoid.sdk.scan.util.ScanManagerCheckUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.ScanServiceStandIn;
import standin.ShadowScanServiceManager;

/** Jobs 13 to 19: the SDK's public calls against the scanner stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScanManagerTest {
    /**
     * Robolectric's application context, passed to each create call in these tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private ScanServiceStandIn scanner;
    private ScanManager manager;

    @Before
    public void setUp() {
        // The service is stored before createScanManager so the manager created next works with
        // this new object, and the chained assignment keeps a handle for checking scanner.locked
        // and scanner.actions.
        scanner = ShadowScanServiceManager.scanner = new ScanServiceStandIn();
        manager = ScanManager.createScanManager(context);
    }

    @Test
    public void scansReachListenersOnTheMainThread() throws Exception {
        List<String> received = new ArrayList<>();
        // The listener asserts that it runs on the main looper, so a callback on any other thread
        // fails the test; each result is recorded as codeType:data.
        ScanManager.DataListener listener = result -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            received.add(result.getCodeType() + ":" + result.getData());
        };
        assertEquals(SdkStatus.SUCCESS, manager.addDataListener(listener));
        // Adding the same listener twice gives ALREADY_EXIST, and removing a lambda that was never
        // added gives INVALID_PARAM.
        assertEquals(SdkStatus.ALREADY_EXIST, manager.addDataListener(listener));
        assertEquals(SdkStatus.INVALID_PARAM, manager.removeDataListener(result -> { }));

        scanner.scan("ABC", "QR");
        // Idling the main looper runs the posted delivery; without it, received would still be
        // empty at the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("QR:ABC"), received);

        assertEquals(SdkStatus.SUCCESS, manager.removeDataListener(listener));
        scanner.scan("DEF", "QR");
        shadowOf(Looper.getMainLooper()).idle();
        // After removal the DEF scan must not reach the list, so its size stays 1.
        assertEquals(1, received.size());

        manager.releaseScanManager();
        // Once released, the manager refuses startRead with NOT_PERMIT.
        assertEquals(SdkStatus.NOT_PERMIT, manager.startRead());
    }

    @Test
    public void configGroupIdIsCheckedByTheService() {
        // Group id 10 is refused, its key is reported and the id keeps its starting value 0, while
        // 9 is accepted.
        assertEquals(SdkStatus.INVALID_PARAM, manager.changeConfigGroupId(10));
        assertEquals(Collections.singletonList("scan_setting_config_group_id"), manager.getLastSetParamFailedList());
        assertEquals(0, manager.getConfigGroupId());
        assertEquals(SdkStatus.SUCCESS, manager.changeConfigGroupId(9));
        assertEquals(9, manager.getConfigGroupId());
    }

    @Test
    public void scanParamsRoundTripAndNullEnumIsRefused() {
        ScanParams written = new ScanParams();
        written.trigger.triggerMode = Trigger.TriggerMode.CONTINUOUS;
        written.trigger.scannerTimeout = 5000;
        written.target.aimerTarget = Target.AimerTarget.BLINK;
        written.target.decodeArea = Target.DecodeArea.CENTER;
        written.target.scanningFormat = "F";
        written.collection.method = com.fendelin.autoid.sdk.scan.scanparams.scanParams.Collection.Method.READ_AT_ONCE;
        written.collection.rejectSameCode = true;
        written.collection.codeCountReadAtOnce = 3;
        written.decoder.colorInversion = Decoder.ColorInversion.AUTO;
        written.decoder.mirrorInversion = Decoder.MirrorInversion.INVERSION;
        written.decoder.illuminationLed = Decoder.IlluminationLed.OFF;
        written.decoder.scanningLevel = Decoder.ScanningLevel.HIGH;
        written.decoder.filterSetting = Decoder.FilterSetting.SHARPENING;
        written.decoder.checkCount = 2;
        // Every part holds a non-default value, so a field dropped or swapped in the round trip
        // shows up as a mismatch.
        assertEquals(SdkStatus.SUCCESS, manager.setConfig(written));

        ScanParams read = new ScanParams();
        assertEquals(SdkStatus.SUCCESS, manager.getConfig(read));
        assertEquals(Trigger.TriggerMode.CONTINUOUS, read.trigger.triggerMode);
        assertEquals(5000, read.trigger.scannerTimeout);
        assertEquals(Target.AimerTarget.BLINK, read.target.aimerTarget);
        assertEquals(Target.DecodeArea.CENTER, read.target.decodeArea);
        assertEquals("F", read.target.scanningFormat);
        // The imported Collection is the dataoutput one, so this scanParams value is compared with
        // what was written instead of being named.
        assertEquals(written.collection.method, read.collection.method);
        assertTrue(read.collection.rejectSameCode);
        assertEquals(3, read.collection.codeCountReadAtOnce);
        assertEquals(Decoder.ColorInversion.AUTO, read.decoder.colorInversion);
        assertEquals(Decoder.MirrorInversion.INVERSION, read.decoder.mirrorInversion);
        // IlluminationLed maps OFF to 2 rather than to its ordinal 1, so this checks that the
        // number maps back to OFF.
        assertEquals(Decoder.IlluminationLed.OFF, read.decoder.illuminationLed);
        assertEquals(Decoder.ScanningLevel.HIGH, read.decoder.scanningLevel);
        assertEquals(Decoder.FilterSetting.SHARPENING, read.decoder.filterSetting);
        assertEquals(2, read.decoder.checkCount);

        // With one enum set to null, the write returns INVALID_PARAM and the only failed key is
        // the mirror setting.
        written.decoder.mirrorInversion = null;
        assertEquals(SdkStatus.INVALID_PARAM, manager.setConfig(written));
        assertEquals(Collections.singletonList("scan_params_decoder_mirror"), manager.getLastSetParamFailedList());
    }

    @Test
    public void codeTypeAndCodeParamsRoundTrip() {
        CodeType codeType = new CodeType();
        // The test starts from setDefault and turns only ocr on. The read-back expects qrCode and
        // codabarNw7 on and code93 and postal off.
        codeType.setDefault();
        codeType.ocr = true;
        assertEquals(SdkStatus.SUCCESS, manager.setConfig(codeType));
        CodeType readType = new CodeType();
        assertEquals(SdkStatus.SUCCESS, manager.getConfig(readType));
        assertTrue(readType.qrCode && readType.ocr && readType.codabarNw7);
        assertFalse(readType.code93 || readType.postal);

        Datamatrix datamatrix = new Datamatrix();
        datamatrix.setDefault();
        datamatrix.gs1type = Datamatrix.GS1Type.GS1;
        datamatrix.maxLength = 100;
        assertEquals(SdkStatus.SUCCESS, manager.setConfig(datamatrix));
        Datamatrix readMatrix = new Datamatrix();
        assertEquals(SdkStatus.SUCCESS, manager.getConfig(readMatrix));
        assertEquals(Datamatrix.GS1Type.GS1, readMatrix.gs1type);
        assertEquals(100, readMatrix.maxLength);
        // rectangular is never set here, so its true value is the setDefault value carried through
        // the round trip.
        assertTrue(readMatrix.rectangular);
    }

    @Test
    public void dataFormatAndDataOutputRoundTrip() {
        DataFormat format = new DataFormat();
        format.trim.trimMode = Trim.TrimMode.FROM_TAIL;
        format.trim.length = 4;
        format.prefix = "<";
        format.suffix = ">";
        format.characterSetEncoding = DataFormat.Encoding.SHIFT_JIS;
        assertEquals(SdkStatus.SUCCESS, manager.setConfig(format));
        DataFormat readFormat = new DataFormat();
        assertEquals(SdkStatus.SUCCESS, manager.getConfig(readFormat));
        assertEquals(Trim.TrimMode.FROM_TAIL, readFormat.trim.trimMode);
        assertEquals(4, readFormat.trim.length);
        assertEquals("<", readFormat.prefix);
        assertEquals(">", readFormat.suffix);
        assertEquals(DataFormat.Encoding.SHIFT_JIS, readFormat.characterSetEncoding);

        // Each changed field differs from its initializer (enabled true, FORWARD, NONE, empty
        // strings), so reading it back shows the value was stored and not defaulted.
        DataOutput output = new DataOutput();
        output.keyStrokeOutput.enabled = false;
        output.collection.subOrder = Collection.CodeSubOrder.REVERSE;
        output.collection.separator = Collection.CodeSeparator.ANY_CHARACTER;
        output.collection.anyCharacter = "|";
        output.intentOutput.action = "a.b.SCAN";
        assertEquals(SdkStatus.SUCCESS, manager.setConfig(output));
        DataOutput readOutput = new DataOutput();
        assertEquals(SdkStatus.SUCCESS, manager.getConfig(readOutput));
        assertFalse(readOutput.keyStrokeOutput.enabled);
        assertEquals(Collection.CodeSubOrder.REVERSE, readOutput.collection.subOrder);
        assertEquals(Collection.CodeSeparator.ANY_CHARACTER, readOutput.collection.separator);
        assertEquals("|", readOutput.collection.anyCharacter);
        assertEquals("a.b.SCAN", readOutput.intentOutput.action);
    }

    @Test
    public void userFeedbackRoundTrip() {
        UserFeedback feedback = new UserFeedback();
        // All four groups get a sound and an LED, so none of those enum fields is left null; the
        // error group's LED is then changed to RED.
        for (FeedbackParams params : Arrays.asList(feedback.success, feedback.ocrAlert, feedback.error, feedback.dataSend)) {
            params.sound = FeedbackParams.SoundType.BUZZER;
            params.led = FeedbackParams.Led.GREEN;
        }
        feedback.error.led = FeedbackParams.Led.RED;
        feedback.error.pattern.repeatCount = 3;
        feedback.success.image.save = ImageOutput.Save.ENABLE;
        feedback.success.image.distance = ImageOutput.Distance.FAR;
        feedback.ocrAlert.resultMode = OcrAlert.ResultMode.DISPLAY;
        assertEquals(SdkStatus.SUCCESS, manager.setConfig(feedback));

        UserFeedback read = new UserFeedback();
        assertEquals(SdkStatus.SUCCESS, manager.getConfig(read));
        assertEquals(FeedbackParams.Led.RED, read.error.led);
        assertEquals(3, read.error.pattern.repeatCount);
        assertEquals(FeedbackParams.SoundType.BUZZER, read.dataSend.sound);
        assertEquals(ImageOutput.Save.ENABLE, read.success.image.save);
        assertEquals(ImageOutput.Distance.FAR, read.success.image.distance);
        assertEquals(OcrAlert.ResultMode.DISPLAY, read.ocrAlert.resultMode);
        // The cast selects the UserFeedback overload of getConfig, and a null argument gives
        // INVALID_PARAM.
        assertEquals(SdkStatus.INVALID_PARAM, manager.getConfig((UserFeedback) null));
    }

    /** A scanner service whose process has died: its checks and writes fail. */
    private static class DeadScanner extends ScanServiceStandIn {
        @Override
        public int setParams(List<UpdateParam> params) throws RemoteException {
            // DeadObjectException is a RemoteException, so it fits the declared throws as an
            // ordinary binder failure.
            throw new DeadObjectException();
        }

        @Override
        public boolean checkIntParam(String name, int value) throws RemoteException {
            // The check methods throw as well, so validation can never report a parameter as
            // accepted.
            throw new DeadObjectException();
        }

        @Override
        public boolean checkStringParam(String name, String value) throws RemoteException {
            throw new DeadObjectException();
        }

        @Override
        public List<String> checkParams(List<UpdateParam> params) throws RemoteException {
            throw new DeadObjectException();
        }
    }

    @Test
    public void failedServiceCallsAreNotTakenForSuccess() {
        // The service is replaced before a new manager is created, so that manager talks to the
        // dead one.
        ShadowScanServiceManager.scanner = new DeadScanner();
        manager = ScanManager.createScanManager(context);
        ScanParams params = new ScanParams();
        // The failed list names the trigger timeout and scanning format keys, so a check that
        // throws counts as a failure rather than a pass.
        assertEquals(SdkStatus.INVALID_PARAM, manager.setConfig(params));
        assertTrue(manager.getLastSetParamFailedList().contains("scan_params_trigger_scanning_timeout"));
        assertTrue(manager.getLastSetParamFailedList().contains("scan_params_target_scanning_format"));
        assertEquals(SdkStatus.INVALID_PARAM, manager.setConfig(new CodeType()));

        ScanManagerCheckUtil check = new ScanManagerCheckUtil();
        check.setService(ShadowScanServiceManager.scanner);
        // Called directly against the throwing service, checkParams returns the one given key, k,
        // as failed.
        assertEquals(Collections.singletonList("k"), check.checkParams(Collections.singletonList(new UpdateParam("k", 1))));
    }

    @Test
    public void addedParamsAreBuiltAndParcelled() {
        // addParam adds the float entry first and setParam then appends the DataOutput entries, so
        // index 0 is k and the list has more than one entry.
        List<UpdateParam> params = new UpdateParamBuilder().addParam("k", 1.5f).setParam(new DataOutput()).build();
        UpdateParam added = params.get(0);
        assertEquals("k", added.key);
        assertTrue(params.size() > 1);

        // The param is written, the parcel is rewound to position 0 and it is read back through
        // CREATOR; without setDataPosition the read would start after the written data.
        Parcel parcel = Parcel.obtain();
        added.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        UpdateParam read = UpdateParam.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("k", read.key);
        // A delta of 0 requires an exact match, so 1.5f must come out of the parcel unchanged.
        assertEquals(1.5f, read.floatValue, 0f);
    }

    @Test
    public void triggerReadingAndSending() {
        assertEquals(SdkStatus.SUCCESS, manager.startRead());
        assertTrue(manager.isReading());
        manager.stopRead();
        assertFalse(manager.isReading());
        assertTrue(manager.lockScanner());
        // Lock and unlock are checked both through their return values and through the service's
        // locked flag.
        assertTrue(scanner.locked);
        assertTrue(manager.unlockScanner());
        assertFalse(scanner.locked);
        // The range 0 to 3 covers all of ABC.
        assertEquals(SdkStatus.SUCCESS, manager.sendData("ABC", 0, 3));
        assertEquals(SdkStatus.SUCCESS, manager.sendDataWithEditorAction("ABC"));
        assertEquals(SdkStatus.SUCCESS, manager.clearCollectedCodes());
    }

    @Test
    public void buzzerAndLedReachTheServiceWithinTheirRanges() {
        Notification notification = Notification.createNotification(context);
        // 16 is accepted and 17 refused for the first argument, and the refused call leaves no
        // entry in scanner.actions.
        assertTrue(notification.startBuzzer(16, 1000, 2, 3));
        assertFalse(notification.startBuzzer(17, 1000, 2, 3));
        // 5001 is refused and 3000 accepted for the LED duration argument.
        assertFalse(notification.startLed(Notification.Led.RED, 5001, 1, 1));
        assertTrue(notification.startLed(Notification.Led.RED, 3000, 1, 1));
        notification.stopBuzzer();
        notification.stopLed();
        // Each entry is an action number, a colon and the arguments: startBuzzer 0, stopBuzzer 1,
        // startLed 2 with RED sent as 2, stopLed 3. The two refused calls added nothing.
        assertEquals(Arrays.asList("0:16,1000,2,3", "2:2,3000,1,1", "1:", "3:"), scanner.actions);
    }

    @Test
    public void ocrLicenceIsNotEnabled() {
        DeviceInfo deviceInfo = DeviceInfo.createDeviceInfo(context);
        assertNotNull(deviceInfo);
        LicenceInfo info = new LicenceInfo(LicenceInfo.Type.OCR);
        // Preset to true, so the assertion shows that getLicenceInfo writes false back and does
        // not just leave the default.
        info.setEnable(true);
        assertEquals(SdkStatus.SUCCESS, deviceInfo.getLicenceInfo(info));
        assertFalse(info.isEnable());
        // A null query is refused with NOT_PERMIT, not INVALID_PARAM.
        assertEquals(SdkStatus.NOT_PERMIT, deviceInfo.getLicenceInfo(null));
    }
}
