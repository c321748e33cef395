/*
 * Checks QuantityInputActivity's input checks and how a quantity is added to the count, the list
 * RemainingActivity shows, and the self-closing completion screens. Each test starts from
 * instruction A1, where P1 wants 5 and P2 wants 3, with P2 already fully counted. quantityScreen
 * opens the quantity screen for P1 with the count done so far, and done reads back a part's stored
 * count.
 */
package jp.norroza.kenpinftpapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

/** Jobs 7, 8 and 12: the quantity, the remaining list and the completion screens. */
@RunWith(RobolectricTestRunner.class)
public class QuantityTest {
    private DbAccess db;

    @Before
    public void setUp() {
        db = new DbAccess(RuntimeEnvironment.getApplication());
        // The string is the instruction number followed by pairs of part and quantity: A1, then P1
        // with 5 and P2 with 3.
        db.setDetal("A1,P1,5,P2,3");
        // P2 is counted in full here, so completing P1 finishes the whole instruction.
        db.updateRslt("P2", 3);
    }

    private static QuantityInputActivity quantityScreen(int done) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuantityInputActivity.class)
                .putExtra("EMNO", "E1").putExtra("INSTRUCTIONS_NO", "A1").putExtra("PARTS_NO", "P1")
                .putExtra("INST_QUANTITY", 5).putExtra("RSLT_NO", done);
        return Flow.start(QuantityInputActivity.class, intent);
    }

    private int done(String part) {
        // existPno selects the part whose count existRetRsltQty then returns.
        db.existPno(part);
        return db.existRetRsltQty();
    }

    @Test
    public void quantityIsCheckedAndAdded() {
        QuantityInputActivity quantity = quantityScreen(0);
        TextView message = quantity.findViewById(R.id.textViewQuantity5);
        // With 5 wanted and none done, a blank entry gives qty_msg5 and 100 gives qty_msg6. Both
        // 9, which is more than the 5 wanted, and the non-number x give qty_msg7.
        String[] wrong = {"", "100", "9", "x"};
        int[] messages = {R.string.qty_msg5, R.string.qty_msg6, R.string.qty_msg7, R.string.qty_msg7};
        for (int i = 0; i < wrong.length; i++) {
            Flow.enter(quantity, R.id.editTextNumberQty1, wrong[i]);
            assertEquals(View.VISIBLE, message.getVisibility());
            assertEquals(quantity.getString(messages[i]), message.getText().toString());
            assertFalse(quantity.isFinishing());
        }
        // None of the rejected entries changed the stored count.
        assertEquals(0, done("P1"));

        // 2 is accepted, added to P1's count of 0, and the screen finishes with RESULT_OK.
        Flow.enter(quantity, R.id.editTextNumberQty1, "2");
        assertEquals(2, done("P1"));
        assertTrue(quantity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(quantity).getResultCode());
    }

    @Test
    public void lastQuantityCompletesTheInstruction() {
        // With 2 of 5 done, entering 3 brings P1 to exactly 5. P2 is already full, so A1 is
        // recorded as complete.
        db.updateRslt("P1", 2);
        QuantityInputActivity quantity = quantityScreen(2);
        Flow.enter(quantity, R.id.editTextNumberQty1, "3");
        assertEquals(1, db.existInstNo("A1"));
        // After CompletedActivity closes, the quantity screen finishes with RESULT_CANCELED
        // instead of RESULT_OK.
        CompletedActivity completed = Flow.open(quantity, CompletedActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Flow.back(completed, quantity);
        assertTrue(quantity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(quantity).getResultCode());
    }

    @Test
    public void remainingListShowsThePartsNotComplete() {
        db.updateRslt("P1", 2);
        QuantityInputActivity quantity = quantityScreen(2);
        // Only P1 is listed, because P2 is full. Its rqsq entry shows the count over the wanted
        // quantity, here 2 / 5, and is compared after trimming.
        quantity.findViewById(R.id.buttonQuantity2).performClick();
        RemainingActivity remaining = Flow.open(quantity, RemainingActivity.class);
        ListAdapter list = ((ListView) remaining.findViewById(R.id.ListViewRemaining1)).getAdapter();
        assertEquals(1, list.getCount());
        Map<?, ?> item = (Map<?, ?>) list.getItem(0);
        assertEquals("P1", item.get("pn"));
        assertEquals("2 / 5", item.get("rqsq").toString().trim());
        remaining.findViewById(R.id.buttonRemaining1).performClick();
        assertTrue(remaining.isFinishing());
    }

    @Test
    public void completionScreensCloseAfterThreeSeconds() {
        for (Class<? extends Activity> screen : Arrays.asList(CompletedActivity.class, CompletedActivityActivity.class)) {
            Activity completed = Robolectric.buildActivity(screen).setup().get();
            // The screen is still open at 2900 ms and finished after 100 ms more, 3000 ms in all,
            // which pins the delay to three seconds on the looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
            assertFalse(completed.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(completed.isFinishing());
        }
    }
}
