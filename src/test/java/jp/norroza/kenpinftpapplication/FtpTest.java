package jp.norroza.kenpinftpapplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.apache.ftpserver.FtpServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.ScanServiceStandIn;
import standin.ShadowScanServiceManager;

/** Jobs 5 and 11: the instruction download and the upload, against a real FTP server. */
@RunWith(RobolectricTestRunner.class)
public class FtpTest {
    /**
     * TemporaryFolder gives each test its own root, so instruction files written by one test are
     * not seen by the next test's server.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private FtpServer server;
    private File odr;

    @Before
    public void setUp() throws Exception {
        // The scanner is replaced before any screen starts, so screens started in this test
        // receive scans from this object.
        ShadowScanServiceManager.scanner = new ScanServiceStandIn();
        // The server's home is the folder root, so the server paths /odr and /log map to these two
        // folders: instructionScreen passes FTP_DIR /odr, and the upload test writes into /log.
        odr = folder.newFolder("odr");
        folder.newFolder("log");
        server = Flow.startFtpServer(folder.getRoot());
    }

    @After
    public void tearDown() {
        // Stopping the server frees port 21 so the next test's server can listen on it again.
        server.stop();
    }

    private void put(String name, String lines) throws Exception {
        // Each line is a part number and its quantity separated by a comma; for example, "P1,5" is
        // later stored as part P1 with instruction quantity 5.
        Files.write(new File(odr, name + ".txt").toPath(), lines.getBytes(StandardCharsets.UTF_8));
    }

    private static InstructionInputActivity instructionScreen(String ip, String password) {
        // Starts the screen with the same extras the main menu would pass: employee E1, read
        // setting 2, and the server address, folder, user and password. A wrong password is how
        // the test makes the login fail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstructionInputActivity.class)
                .putExtra("EMNO", "E1").putExtra("INST_READ_SETTING_NO", 2)
                .putExtra("FTP_IP", ip).putExtra("FTP_DIR", "/odr").putExtra("FTP_ID", "ftpid").putExtra("FTP_PW", password);
        return Flow.start(InstructionInputActivity.class, intent);
    }

    /** Scans the code, runs the download and returns the message the screen then shows. */
    private static String download(InstructionInputActivity instruction, String code) throws Exception {
        // Flow.transfer opens the MyFtpClientActivity that the scan caused, polls it for up to 200
        // × 50 ms (10 seconds) until it finishes, then hands its result back so the message below
        // is already set.
        Flow.scan(code);
        Flow.transfer(instruction);
        return ((TextView) instruction.findViewById(R.id.textViewInstruction4)).getText().toString();
    }

    @Test
    public void instructionIsDownloadedCheckedAndStored() throws Exception {
        // Two lines should give two detail rows: P1 wanted 5 and P2 wanted 3, each with nothing
        // counted yet.
        put("A100", "P1,5\nP2,3\n");
        InstructionInputActivity instruction = instructionScreen("127.0.0.1", "ftppw");
        download(instruction, "A100");
        assertEquals(Activity.RESULT_OK, shadowOf(instruction).getResultCode());
        // On success the screen finishes with RESULT_OK and returns the scanned code as
        // INSTRUCTIONS_NO.
        assertEquals("A100", shadowOf(instruction).getResultIntent().getStringExtra("INSTRUCTIONS_NO"));
        DbAccess db = new DbAccess(instruction);
        // The quantity getters take no part argument, so existPno is called first to select the
        // part they report on.
        db.existPno("P1");
        assertEquals(5, db.existRetInstQty());
        assertEquals(0, db.existRetRsltQty());
        db.existPno("P2");
        assertEquals(3, db.existRetInstQty());
        assertEquals(2, db.detailRecCnt());
    }

    @Test
    public void downloadErrorsAreShown() throws Exception {
        // B0 and B100 hold the quantities 0 and 100, B1 has no quantity field, EMPTY has no lines,
        // and A100 is valid. No file named NONE is written, so the server has nothing to send for
        // it.
        put("B0", "P1,0");
        put("B100", "P1,100");
        put("B1", "P1");
        put("EMPTY", "");
        put("A100", "P1,5");
        InstructionInputActivity instruction = instructionScreen("127.0.0.1", "wrong");
        assertEquals(instruction.getString(R.string.instruction_msg6), download(instruction, "A100"));

        instruction = instructionScreen("127.0.0.1", "ftppw");
        assertEquals(instruction.getString(R.string.instruction_msg5), download(instruction, "EMPTY"));
        // A missing file gives instruction_msg6, the same message as a failed login.
        assertEquals(instruction.getString(R.string.instruction_msg6), download(instruction, "NONE"));
        // The same screen is reused for every download, because a failed download leaves it open.
        for (String code : new String[]{"B0", "B100", "B1"}) {
            assertEquals(instruction.getString(R.string.instruction_msg3), download(instruction, code));
        }
        // Recording A100 in the database beforehand makes a valid file give instruction_msg4
        // instead of success.
        new DbAccess(instruction).addInstNo("A100");
        assertEquals(instruction.getString(R.string.instruction_msg4), download(instruction, "A100"));
        server.stop();
        // With the server stopped, the connection fails and instruction_msg6 appears once more.
        assertEquals(instruction.getString(R.string.instruction_msg6), download(instruction, "A100"));
        assertFalse(instruction.isFinishing());
        // None of the failed downloads closed the screen; only buttonInstruction1 finishes it,
        // with RESULT_CANCELED.
        instruction.findViewById(R.id.buttonInstruction1).performClick();
        assertTrue(instruction.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(instruction).getResultCode());
    }

    @Test
    public void uploadStoresTheLocalFile() throws Exception {
        File local = folder.newFile("result.txt");
        Files.write(local.toPath(), "A100,P1,5".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFtpClientActivity.class)
                .putExtra("IpAdr", "127.0.0.1").putExtra("Port", 21).putExtra("Uid", "ftpid").putExtra("Pw", "ftppw")
                .putExtra("SendRecievMode", "SEND").putExtra("SvrPath", "/log/result.txt").putExtra("LocPath", local.getPath());
        // A good upload returns RET "OK", and the server's copy must match the local file byte for
        // byte.
        assertEquals("OK", upload(intent));
        assertArrayEquals(Files.readAllBytes(local.toPath()),
                Files.readAllBytes(new File(folder.getRoot(), "log/result.txt").toPath()));

        // The server refuses a folder that is not there.
        assertNotEquals("OK", upload(intent.putExtra("SvrPath", "/none/result.txt")));
    }

    private static String upload(Intent intent) throws Exception {
        // No other screen started this one, so it is built straight from the intent. Both uploads
        // in this test must end with RESULT_OK, so only RET tells success from failure.
        MyFtpClientActivity ftp = Robolectric.buildActivity(MyFtpClientActivity.class, intent).setup().get();
        Flow.awaitFinish(ftp);
        assertEquals(Activity.RESULT_OK, shadowOf(ftp).getResultCode());
        return shadowOf(ftp).getResultIntent().getStringExtra("RET");
    }
}
