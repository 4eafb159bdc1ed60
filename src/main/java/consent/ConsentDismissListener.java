/*
 * A dismiss callback for a consent form. It first runs an i8_2 built with the activity's default
 * SharedPreferences, the listener and false. It then reports a single status code to the listener.
 */
package consent;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.applovin.impl.i8_2;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.jalvator.ads.optAdApi.listener.OptUmpCheckListener;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final Activity activity;
    public final OptUmpCheckListener listener;

    public ConsentDismissListener(Activity activity, OptUmpCheckListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        new i8_2(1, prefs, listener, false).run();
        // A dismissal without an error reports 300. Error codes 1 to 4 map to -301 through -304,
        // so code 3 gives -303, and any other code gives -300.
        int status = 300;
        if (formError != null) {
            if (formError.getErrorCode() == 1) {
                status = -301;
            } else if (formError.getErrorCode() == 2) {
                status = -302;
            } else if (formError.getErrorCode() == 3) {
                status = -303;
            } else if (formError.getErrorCode() == 4) {
                status = -304;
            } else {
                status = -300;
            }
        }
        // With a null listener the i8_2 step still runs, and only the report is skipped.
        if (listener != null) {
            listener.onFinishCheck(status);
        }
    }
}
