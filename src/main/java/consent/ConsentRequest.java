package consent;

import com.google.android.ump.FormError;

/**
 * One consent request of ConsentUtils.requestConsent, told first that the consent info was
 * updated, then how the request ended: a form was loaded (success), or not, with the error if
 * any and whether the user counts as under age.
 */
public final class ConsentRequest {
    private ConsentRequest() {
    }

    public interface Callback {
        void onInfoUpdated();

        void onResult(boolean success, FormError error, boolean underAge);
    }
}
