/*
 * Initializes IntegrityChecker from a gatekeeper: it sets isInitialized and then reads isEnabled
 * for the FBSDKFeatureIntegritySample key and this app's id, defaulting to false. Failures inside
 * the inner block are caught there and never reach the outer catch.
 */
package app.tasks;

import com.facebook.FacebookSdk;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FetchedAppGateKeepersManager;

import app.crash.CrashGuard;
import integrity.IntegrityChecker;

public final class FeatureIntegrityInitTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        if (CrashGuard.isTracked(ModelManager.class)) {
            return;
        }
        try {
            IntegrityChecker integrityChecker = IntegrityChecker.INSTANCE;
            // There are two guards. ModelManager is checked first and IntegrityChecker second; each
            // scope reports its failures against its own class.
            if (CrashGuard.isTracked(IntegrityChecker.class)) {
                return;
            }
            try {
                // isInitialized is set before the gatekeeper lookup, so if that lookup throws,
                // isInitialized stays true while isEnabled keeps its previous value.
                IntegrityChecker.isInitialized = true;
                IntegrityChecker.isEnabled = FetchedAppGateKeepersManager.getGateKeeperForKey("FBSDKFeatureIntegritySample", FacebookSdk.getApplicationId(), false);
            } catch (Throwable th) {
                CrashGuard.reportError(IntegrityChecker.class, th);
            }
        } catch (Throwable th2) {
            CrashGuard.reportError(ModelManager.class, th2);
        }
    }
}
