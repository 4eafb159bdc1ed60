/*
 * A dismiss callback for the form from ConsentUtils.showForm, which also runs directly with error
 * -1 when no form was loaded. It maps the outcome to a status of about 200 and reports it through
 * ConsentUtils.notifyResult.
 */
package consent;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.applovin.impl.i8_2;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.jalvator.ads.optAdApi.listener.OptUmpCheckListener;

public final class FormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager manager;
    public final OptUmpCheckListener listener;
    public final Activity activity;

    public FormDismissListener(ConsentManager manager, Activity activity, OptUmpCheckListener listener) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        boolean canShowAds = manager.consentInformation.canRequestAds();
        int status = -200;
        // Only a dismissal without an error that leaves ads allowed runs the i8_2 step, this time
        // with true.
        if (formError == null && canShowAds) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            new i8_2(1, prefs, listener, true).run();
        }
        // Error -1 gives -205, and codes 1 to 4 give -201 to -204. Without an error the status is
        // 200 when ads are allowed, so a clean dismissal that leaves ads blocked stays at -200.
        if (formError != null) {
            if (formError.getErrorCode() == -1) {
                status = -205;
            } else if (formError.getErrorCode() == 1) {
                status = -201;
            } else if (formError.getErrorCode() == 2) {
                status = -202;
            } else if (formError.getErrorCode() == 3) {
                status = -203;
            } else if (formError.getErrorCode() == 4) {
                status = -204;
            } else {
                status = -200;
            }
        } else if (canShowAds) {
            status = 200;
        }
        ConsentUtils.notifyResult(status, listener);
    }
}
