/*
 * A process-wide holder of User Messaging Platform consent state, read and written by
 * ConsentUtils, ConsentWaitTask and FormDismissListener. It holds the consent information, a
 * loaded form not yet shown, and flags for a running check. It also records whether info has
 * loaded and when, and whether cached info blocked ads.
 */
package consent;

import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentManager {
    public static ConsentManager instance;
    public volatile boolean checkInProgress = false;
    public final Context appContext;
    public final ConsentInformation consentInformation;
    public volatile boolean loaded = false;
    public volatile ConsentForm consentForm;
    public long lastLoadTime = 0;
    public volatile boolean underAge = false;

    public ConsentManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * The first caller's context creates the instance, and later contexts are ignored.
     */
    public static ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }
}
