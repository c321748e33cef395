/*
 * Checks two main menu actions on a fresh Robolectric database: the read setting numbers that
 * buttonMain4 passes to SetReadSettingNoActivity, and the long presses that clear recorded
 * instructions and close the menu.
 */
package jp.norroza.kenpinftpapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1, 9 and 10: the main menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnAFreshDatabaseWithTheDefaultReadSettingNumbers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.buttonMain4).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SetReadSettingNoActivity.class.getName(), intent.getComponent().getClassName());
        // Nothing has been saved yet, so the expected values are the defaults 1, 2 and 3. The
        // fallback 0 makes a missing extra fail.
        assertEquals(1, intent.getIntExtra("RSLT_NO", 0));
        assertEquals(2, intent.getIntExtra("INST_READNO", 0));
        assertEquals(3, intent.getIntExtra("PARTS_READNO", 0));
    }

    @Test
    public void longPressesClearCompletedInstructionsAndExit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DbAccess db = new DbAccess(main);
        db.addInstNo("A100");
        assertEquals(1, db.existInstNo("A100"));

        // A long press on buttonMain2 deletes the A100 record added above and shows the main_msg7
        // toast.
        main.findViewById(R.id.buttonMain2).performLongClick();
        assertEquals(0, db.existInstNo("A100"));
        assertEquals(main.getString(R.string.main_msg7), ShadowToast.getTextOfLatestToast());

        // A long press on buttonMain6 finishes the menu itself.
        main.findViewById(R.id.buttonMain6).performLongClick();
        assertTrue(main.isFinishing());
    }
}
