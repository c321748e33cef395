/*
 * STAND-IN: answers android.os.ServiceManager.getService for the scanner service's name with the
 * scanner stand-in under Robolectric (declared in src/test/resources/robolectric.properties).
 * Robolectric calls no resetter here: a test that needs a fresh scanner sets `scanner` itself.
 */
package standin;

import android.os.IBinder;
import android.os.ServiceManager;

import com.fendelin.autoid.sdk.scan.IScanManagerService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;

@Implements(value = ServiceManager.class, isInAndroidSdk = false)
public class ShadowScanServiceManager extends ShadowServiceManager {
    public static ScanServiceStandIn scanner = new ScanServiceStandIn();

    @Implementation
    protected static IBinder getService(String name) {
        if (IScanManagerService.class.getName().equals(name)) {
            return scanner;
        }
        return ShadowServiceManager.getService(name);
    }
}
