/*
 * Robolectric tests that open the reading-setting and FTP settings screens from MainActivity and
 * check how each screen handles bad and good input. Each test fills the fields with rejected
 * values, then valid ones, and checks four things: the error message, the result code, what
 * DbAccess stored, and what reaches later screens. Saving is a long press and cancelling a plain
 * click. Both tests share fill, which writes values into EditTexts by index, and refused, which
 * expects a rejected save to leave the screen open with a visible message.
 */
package jp.norroza.kenpinftpapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 2 and 3: the reading-setting numbers and the FTP settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final int[] NUMBER_FIELDS = {
            R.id.editTextNumberDecimalSetting1, R.id.editTextNumberDecimalSetting2, R.id.editTextNumberDecimalSetting3};
    private static final int[] FTP_FIELDS = {
            R.id.editTextFtpSetting1, R.id.editTextFtpSetting2, R.id.editTextFtpSetting3,
            R.id.editTextFtpSetting4, R.id.editTextFtpSetting5};

    /**
     * values must have at least fields.length entries. Extra values are ignored, and too few throw
     * ArrayIndexOutOfBoundsException.
     */
    private static void fill(Activity activity, int[] fields, String... values) {
        for (int i = 0; i < fields.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(values[i]);
        }
    }

    /** Long-presses save on wrong values and returns the message shown. */
    private static String refused(Activity activity, int button, int message) {
        activity.findViewById(button).performLongClick();
        // A refused save must not finish the activity, so the same screen can be refilled and
        // tried again.
        assertFalse(activity.isFinishing());
        TextView text = activity.findViewById(message);
        assertEquals(View.VISIBLE, text.getVisibility());
        return text.getText().toString();
    }

    @Test
    public void readSettingNumbersAreCheckedSavedAndPassedOn() {
        MainActivity main = Flow.start(MainActivity.class, null);
        main.findViewById(R.id.buttonMain4).performClick();
        SetReadSettingNoActivity setting = Flow.open(main, SetReadSettingNoActivity.class);
        // Before anything is saved, the first field shows "1".
        assertEquals("1", ((EditText) setting.findViewById(R.id.editTextNumberDecimalSetting1)).getText().toString());

        // Each row breaks one rule in one field: a blank, 11, 0, or the non-integer 1.5. The
        // message at the same index in messages is expected, so "1.5" and "11" in the first field
        // both expect setting_msg7.
        String[][] wrong = {{"", "3", "4"}, {"2", "", "4"}, {"2", "3", ""}, {"11", "3", "4"}, {"2", "0", "4"}, {"2", "3", "11"},
                {"1.5", "3", "4"}};
        int[] messages = {R.string.setting_msg10, R.string.setting_msg11, R.string.setting_msg12,
                R.string.setting_msg7, R.string.setting_msg8, R.string.setting_msg9, R.string.setting_msg7};
        for (int i = 0; i < wrong.length; i++) {
            // All three fields are rewritten on each pass, so no bad value carries over from the
            // previous case.
            fill(setting, NUMBER_FIELDS, wrong[i]);
            assertEquals(setting.getString(messages[i]), refused(setting, R.id.buttonSetting1, R.id.textViewSetting6));
        }
        fill(setting, NUMBER_FIELDS, "2", "3", "4");
        setting.findViewById(R.id.buttonSetting1).performLongClick();
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        DbAccess db = new DbAccess(main);
        // The three fields are stored under ENO, INST and PARTS, in field order.
        assertEquals(2, db.getNo("ENO"));
        assertEquals(3, db.getNo("INST"));
        assertEquals(4, db.getNo("PARTS"));
        Flow.back(setting, main);

        // The new numbers go on to each scanning screen.
        main.findViewById(R.id.buttonMain1).performClick();
        // Each scanning screen's OK result makes main start the next one: an EMNO reply leads to
        // the instructions screen, and an INSTRUCTIONS_NO reply leads to the parts screen. Each
        // screen receives its own stored number.
        Intent emp = shadowOf(main).getNextStartedActivity();
        assertEquals(2, emp.getIntExtra("EMNO_READ_SETTING_NO", 0));
        shadowOf(main).receiveResult(emp, Activity.RESULT_OK, new Intent().putExtra("EMNO", "E1"));
        Intent inst = shadowOf(main).getNextStartedActivity();
        assertEquals(3, inst.getIntExtra("INST_READ_SETTING_NO", 0));
        shadowOf(main).receiveResult(inst, Activity.RESULT_OK, new Intent().putExtra("INSTRUCTIONS_NO", "A1"));
        Intent parts = shadowOf(main).getNextStartedActivity();
        assertEquals(4, parts.getIntExtra("PARTS_READ_SETTING_NO", 0));

        // Cancel keeps the numbers.
        main.findViewById(R.id.buttonMain4).performClick();
        setting = Flow.open(main, SetReadSettingNoActivity.class);
        fill(setting, NUMBER_FIELDS, "5", "5", "5");
        setting.findViewById(R.id.buttonSetting2).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(setting).getResultCode());
        Flow.back(setting, main);
        main.findViewById(R.id.buttonMain4).performClick();
        // On reopening, RSLT_NO still carries 2 rather than the 5 typed before cancelling, which
        // shows that cancel wrote nothing.
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("RSLT_NO", 0));
        assertEquals(2, db.getNo("ENO"));
    }

    @Test
    public void ftpSettingsAreCheckedSavedAndReturned() {
        MainActivity main = Flow.start(MainActivity.class, null);
        main.findViewById(R.id.buttonMain5).performClick();
        SetFtpSettingActivity setting = Flow.open(main, SetFtpSettingActivity.class);
        // Before any save, the second FTP field shows the default "/odr".
        assertEquals("/odr", ((EditText) setting.findViewById(R.id.editTextFtpSetting2)).getText().toString());

        int[] messages = {R.string.ftpsetting_msg7, R.string.ftpsetting_msg8, R.string.ftpsetting_msg12,
                R.string.ftpsetting_msg9, R.string.ftpsetting_msg10};
        // Each pass blanks exactly one field of an otherwise valid set. The messages array follows
        // field order, so the blank third field expects ftpsetting_msg12.
        for (int i = 0; i < FTP_FIELDS.length; i++) {
            String[] values = {"127.0.0.1", "/get", "/put", "user", "pass"};
            values[i] = "";
            fill(setting, FTP_FIELDS, values);
            assertEquals(setting.getString(messages[i]), refused(setting, R.id.buttonFtpSetting1, R.id.textViewtextViewFtpSetting5));
        }
        fill(setting, FTP_FIELDS, "127.0.0.1", "/get", "/put", "user", "pass");
        setting.findViewById(R.id.buttonFtpSetting1).performLongClick();
        // A valid save finishes the screen at once and returns the put directory under FTP_PUTDIR.
        assertTrue(setting.isFinishing());
        Intent result = shadowOf(setting).getResultIntent();
        assertEquals("/put", result.getStringExtra("FTP_PUTDIR"));
        DbAccess db = new DbAccess(main);
        // keys and saved line up index by index with the five fields.
        String[] keys = {"FTPIP", "FTPDIR", "FTPPUTDIR", "FTPID", "FTPPW"};
        String[] saved = {"127.0.0.1", "/get", "/put", "user", "pass"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(saved[i], db.getString(keys[i]));
        }
        Flow.back(setting, main);

        main.findViewById(R.id.buttonMain5).performClick();
        setting = Flow.open(main, SetFtpSettingActivity.class);
        // The reopened screen loads the saved values, and the plain-click cancel then finishes it
        // with RESULT_CANCELED.
        assertEquals("user", ((EditText) setting.findViewById(R.id.editTextFtpSetting4)).getText().toString());
        setting.findViewById(R.id.buttonFtpSetting2).performClick();
        assertTrue(setting.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(setting).getResultCode());
    }
}
