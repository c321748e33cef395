/*
 * Checks the employee and part number screens and how they use the scanner's setting groups.
 * deviceOutput writes keystroke output and an intent action into group 2, then switches back to
 * group 0. The screens are started with read setting 3, which is expected to select group 2 with
 * keystroke output off while the screen is in front. Pausing must restore group 0 and leave group
 * 2 as deviceOutput set it. The part test also checks the scanner actions that a wrong part
 * triggers.
 */
package jp.norroza.kenpinftpapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fendelin.autoid.sdk.scan.scanparams.UpdateParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import standin.ScanServiceStandIn;
import standin.ShadowScanServiceManager;

/** Jobs 4 and 6: the employee number and part number scans. */
@RunWith(RobolectricTestRunner.class)
public class ScanningTest {
    /**
     * Parameter names in the scanner's settings, written by deviceOutput and read back after the
     * screens have run.
     */
    private static final String KEYSTROKE = "data_output_keystroke_enabled";
    private static final String ACTION = "data_output_intent_action";
    private ScanServiceStandIn scanner;

    @Before
    public void setUp() {
        // The same object is kept in a field, so the test can inspect settings the screens
        // changed.
        scanner = ShadowScanServiceManager.scanner = new ScanServiceStandIn();
    }

    /** Gives setting group 2 the device's own keystroke and intent output settings. */
    private void deviceOutput(boolean keystroke) throws Exception {
        // Writing group 2 and then switching back to 0 leaves group 0 active, so any later switch
        // to group 2 must come from a screen.
        scanner.changeConfigGroupId(2);
        scanner.setParams(Arrays.asList(new UpdateParam(KEYSTROKE, keystroke), new UpdateParam(ACTION, "a.b.SCAN")));
        scanner.changeConfigGroupId(0);
    }

    @Test
    public void employeeNumberIsScannedAndShownOnTheInstructionScreen() throws Exception {
        deviceOutput(true);
        // Storing ENO 3 makes the menu pass 3 as EMNO_READ_SETTING_NO, and the screen shows it as
        // 03 between common_msg1 and common_msg2.
        new DbAccess(RuntimeEnvironment.getApplication()).setNo("ENO", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.buttonMain1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(3, intent.getIntExtra("EMNO_READ_SETTING_NO", 0));
        ActivityController<EmpNoInputActivity> controller = Robolectric.buildActivity(EmpNoInputActivity.class, intent).setup();
        EmpNoInputActivity emp = controller.get();
        assertEquals(emp.getString(R.string.common_msg1) + "03" + emp.getString(R.string.common_msg2),
                ((TextView) emp.findViewById(R.id.textViewEmpNo2)).getText().toString());
        // In front, the screen switched to group 2 and turned keystroke output off there.
        assertEquals(2, scanner.getConfigGroupId());
        assertFalse(scanner.getBooleanParam(KEYSTROKE));

        // An empty scan leaves the screen open, and a scan with non-ASCII text such as 山田001 comes
        // back unchanged as EMNO.
        Flow.scan("");
        assertFalse(emp.isFinishing());
        Flow.scan("山田001");
        assertEquals(Activity.RESULT_OK, shadowOf(emp).getResultCode());
        assertEquals("山田001", shadowOf(emp).getResultIntent().getStringExtra("EMNO"));

        // Pausing switches back to group 0 and puts keystroke output in group 2 back to true, the
        // value deviceOutput wrote.
        controller.pause();
        assertEquals(0, scanner.getConfigGroupId());
        scanner.changeConfigGroupId(2);
        assertTrue(scanner.getBooleanParam(KEYSTROKE));
        scanner.changeConfigGroupId(0);

        Flow.back(emp, main);
        InstructionInputActivity instruction = Flow.open(main, InstructionInputActivity.class);
        // The menu passes the scanned number on, and the instruction screen shows it after
        // common_msg3.
        assertEquals(main.getString(R.string.common_msg3) + "山田001",
                ((TextView) instruction.findViewById(R.id.textViewInstruction3)).getText().toString());

        main.findViewById(R.id.buttonMain1).performClick();
        emp = Flow.open(main, EmpNoInputActivity.class);
        // buttonEmpNo1 closes the screen without a scan, with RESULT_CANCELED.
        emp.findViewById(R.id.buttonEmpNo1).performClick();
        assertTrue(emp.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(emp).getResultCode());
    }

    @Test
    public void scanScreensPutBackTheDeviceOutputSetting() throws Exception {
        // The other test wrote true here, so this one uses false; group 2 must end with whatever
        // value it held before, not one fixed value.
        deviceOutput(false);
        List<Class<? extends Activity>> screens =
                Arrays.asList(EmpNoInputActivity.class, InstructionInputActivity.class, PartsNoInputActivity.class);
        String[] settingNo = {"EMNO_READ_SETTING_NO", "INST_READ_SETTING_NO", "PARTS_READ_SETTING_NO"};
        for (int i = 0; i < screens.size(); i++) {
            // Each screen reads its own extra name for the read setting, and all three get 3.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screens.get(i)).putExtra(settingNo[i], 3);
            // Each screen is only started and paused, and that alone must restore both the
            // keystroke flag and the action a.b.SCAN.
            Robolectric.buildActivity(screens.get(i), intent).setup().pause();
            scanner.changeConfigGroupId(2);
            assertFalse(scanner.getBooleanParam(KEYSTROKE));
            assertEquals("a.b.SCAN", scanner.getStringParam(ACTION));
            scanner.changeConfigGroupId(0);
        }
    }

    @Test
    public void partNumberIsCheckedAgainstTheInstruction() throws Exception {
        DbAccess db = new DbAccess(RuntimeEnvironment.getApplication());
        // Part P2 is already fully counted, so P1 is the only part that can be accepted.
        db.setDetal("A1,P1,5,P2,3");
        db.updateRslt("P2", 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartsNoInputActivity.class)
                .putExtra("EMNO", "E1").putExtra("INSTRUCTIONS_NO", "A1").putExtra("PARTS_READ_SETTING_NO", 3);
        PartsNoInputActivity parts = Robolectric.buildActivity(PartsNoInputActivity.class, intent).setup().get();
        TextView message = parts.findViewById(R.id.textViewPartsNo5);

        Flow.scan("P9");
        assertEquals(parts.getString(R.string.partsno_msg4), message.getText().toString());
        // P9 is not in A1, so the screen shows partsno_msg4. After that scan the scanner has
        // recorded exactly these two action strings, so any extra or different call would fail the
        // test.
        assertEquals(Arrays.asList("0:16,1000,2,3", "2:2,3000,1,1"), scanner.actions);
        // P2 belongs to A1 but is already full, so the screen shows partsno_msg5 and stays open.
        Flow.scan("P2");
        assertEquals(parts.getString(R.string.partsno_msg5), message.getText().toString());
        assertFalse(parts.isFinishing());

        Flow.scan("P1");
        assertEquals(Activity.RESULT_OK, shadowOf(parts).getResultCode());
        Intent result = shadowOf(parts).getResultIntent();
        assertEquals("P1", result.getStringExtra("PARTS_NO"));
        assertEquals(5, result.getIntExtra("INST_QUANTITY", 0));
        // P1 comes back with its wanted quantity 5 and its count 0. The fallback -1 makes a
        // missing RSLT_NO fail instead of passing as 0.
        assertEquals(0, result.getIntExtra("RSLT_NO", -1));

        // A new screen is built because the first one has finished, and a long press on
        // buttonPartsNo1 cancels it.
        parts = Robolectric.buildActivity(PartsNoInputActivity.class, intent).setup().get();
        parts.findViewById(R.id.buttonPartsNo1).performLongClick();
        assertTrue(parts.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(parts).getResultCode());
    }
}
