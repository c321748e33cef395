package jp.norroza.kenpinftpapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import standin.ShadowScanServiceManager;

/**
 * Moves between the app's screens as Android does, scans through the scanner stand-in, and runs a
 * real FTP server on 127.0.0.1:21 with the app's default user.
 */
final class Flow {
    private Flow() {
    }

    /** Lifecycle of each screen started here, so that it can be paused and closed as Android does. */
    private static final Map<Activity, ActivityController<?>> screens = new WeakHashMap<>();

    /** Starts a screen and brings it to the front. */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start, resume and visible, so it is already in
        // front when returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.put(controller.get(), controller);
        return controller.get();
    }

    /** Starts the screen that `from` asked for, with the intent it gave; `from` goes behind it. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        // This takes the pending start request off the queue, so each request can be opened only
        // once. With none pending it returns null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if `from` asked for a different screen than the test expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Screens built outside Flow have no controller here and are not paused.
        if (screens.containsKey(from)) {
            screens.get(from).pause();
        }
        return start(screen, intent);
    }

    /** Closes the finished screen `from` and hands its result back to `to`, which comes to the front. */
    static void back(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        // Removed first so a closed screen is never resumed or paused again through the map.
        ActivityController<?> closing = screens.remove(from);
        if (closing != null) {
            closing.pause();
        }
        // The result reaches `to` before it resumes, as in Android. `from`'s own start intent
        // tells Robolectric which request it answers.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        if (screens.containsKey(to)) {
            screens.get(to).resume();
        }
        // `from` stops and is destroyed only after `to` is back in front.
        if (closing != null) {
            closing.stop().destroy();
        }
    }

    static void scan(String code) throws Exception {
        ShadowScanServiceManager.scanner.scan(code, "CODE128");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the field and presses Enter. */
    static void enter(Activity activity, int field, String text) {
        EditText editText = activity.findViewById(field);
        editText.setText(text);
        // Focus lets the Enter key events reach the field.
        editText.requestFocus();
        // Both down and up are sent, so a listener that acts on either one fires.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Runs the FTP screen that `from` started until its transfer ends, and hands its result back. */
    static void transfer(Activity from) throws Exception {
        MyFtpClientActivity ftp = open(from, MyFtpClientActivity.class);
        awaitFinish(ftp);
        back(ftp, from);
    }

    /** Lets the screen's background work end and its result reach the main thread. */
    static void awaitFinish(Activity activity) throws InterruptedException {
        // Polls at most 200 times 50 ms, about 10 seconds. It returns without failing if the
        // screen never finishes, leaving the caller's checks to catch it.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static FtpServer startFtpServer(File home) throws Exception {
        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        // Loopback only. Port 21 must be free, so each test has to stop its server before the next
        // one starts.
        listener.setServerAddress("127.0.0.1");
        listener.setPort(21);
        serverFactory.addListener("default", listener.createListener());
        PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
        // Passwords are stored and compared as plain text, so the app's "ftppw" matches directly.
        users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
        UserManager userManager = users.createUserManager();
        BaseUser user = new BaseUser();
        user.setName("ftpid");
        user.setPassword("ftppw");
        // `home` is the FTP root, so "/odr" on the server is `home/odr`.
        user.setHomeDirectory(home.getAbsolutePath());
        // Without write permission the server refuses uploads.
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        userManager.save(user);
        serverFactory.setUserManager(userManager);
        FtpServer server = serverFactory.createServer();
        server.start();
        return server;
    }
}
