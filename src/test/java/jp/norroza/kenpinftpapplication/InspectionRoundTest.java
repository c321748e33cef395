/*
 * Walks one instruction from the main menu: employee scan, instruction download, three part counts
 * and completion, then a second download of the same instruction that must be refused. Screens are
 * opened and closed through Flow, which pauses the screen behind, hands back the result and
 * resumes it, so MainActivity gets each result in turn as it would on a device. The server serves
 * a temporary folder holding odr/A100.txt, with P1 wanted 5 and P2 wanted 3.
 */
package jp.norroza.kenpinftpapplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.apache.ftpserver.FtpServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import standin.ScanServiceStandIn;
import standin.ShadowScanServiceManager;

/** One whole inspection round from the main menu, with the scanner stand-in and a real FTP server. */
@RunWith(RobolectricTestRunner.class)
public class InspectionRoundTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Scans a part and enters its quantity; the last one completes the instruction. */
    private static void count(MainActivity main, String part, String quantity, boolean last) throws Exception {
        // The menu asks first for the parts screen and, after the scanned part comes back, for the
        // quantity screen. The quantity typed there is added to that part's count.
        PartsNoInputActivity parts = Flow.open(main, PartsNoInputActivity.class);
        Flow.scan(part);
        Flow.back(parts, main);
        QuantityInputActivity quantityScreen = Flow.open(main, QuantityInputActivity.class);
        Flow.enter(quantityScreen, R.id.editTextNumberQty1, quantity);
        // Only the quantity that completes the instruction opens CompletedActivity. Idling the
        // looper 3 seconds lets it close itself, and the quantity screen comes back to the front
        // before it finishes too.
        if (last) {
            CompletedActivity completed = Flow.open(quantityScreen, CompletedActivity.class);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Flow.back(completed, quantityScreen);
        }
        Flow.back(quantityScreen, main);
    }

    @Test
    public void oneInstructionIsInspectedFromTheMainMenu() throws Exception {
        ShadowScanServiceManager.scanner = new ScanServiceStandIn();
        File odr = folder.newFolder("odr");
        Files.write(new File(odr, "A100.txt").toPath(), "P1,5\nP2,3\n".getBytes(StandardCharsets.UTF_8));
        FtpServer server = Flow.startFtpServer(folder.getRoot());
        try {
            // The FTP address is stored before the menu starts, so the download the menu sets up
            // goes to the local server.
            new DbAccess(RuntimeEnvironment.getApplication()).setString("FTPIP", "127.0.0.1");
            MainActivity main = Flow.start(MainActivity.class, null);
            main.findViewById(R.id.buttonMain1).performClick();
            EmpNoInputActivity emp = Flow.open(main, EmpNoInputActivity.class);
            Flow.scan("EMP001");
            Flow.back(emp, main);

            InstructionInputActivity instruction = Flow.open(main, InstructionInputActivity.class);
            Flow.scan("A100");
            Flow.transfer(instruction);
            Flow.back(instruction, main);

            // P1 is counted in two steps, 2 and then 3, to reach its 5. P2's single 3 then fills
            // every part, so only that call passes last.
            count(main, "P1", "2", false);
            count(main, "P1", "3", false);
            count(main, "P2", "3", true);

            instruction = Flow.open(main, InstructionInputActivity.class);
            // Completing the instruction recorded A100, so existInstNo returns 1 and the repeat
            // download shows instruction_msg4.
            assertEquals(1, new DbAccess(main).existInstNo("A100"));
            Flow.scan("A100");
            Flow.transfer(instruction);
            assertEquals(instruction.getString(R.string.instruction_msg4),
                    ((TextView) instruction.findViewById(R.id.textViewInstruction4)).getText().toString());
        } finally {
            // The server is stopped even if an assertion fails, so port 21 is free for later
            // tests.
            server.stop();
        }
    }
}
