/*
 * Drives the User Messaging Platform consent flow for ads and turns each outcome into a numeric
 * status. requestConsent refreshes or reuses consent info through the shared ConsentManager and
 * reports statuses of about 100 to an OptUmpLoadListener. showForm later shows the loaded form,
 * and FormDismissListener reports statuses of about 200 through notifyResult. When EventSwitch
 * enables EVENT_C, each step also sends a test event, c0 to c5. getCountryCode stands alone and
 * caches its result.
 */
package consent;

import android.app.Activity;
import android.content.Context;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.jalvator.ads.optAdApi.listener.OptUmpCheckListener;
import com.jalvator.ads.optAdApi.listener.OptUmpLoadListener;

import app.ads.report.AdEventReporter;
import app.core.AdEventTracker;

import app.dispatch.TaskCallbacks;

import eventswitch.EventSwitch;
import eventswitch.EventType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class ConsentUtils {
    /**
     * An empty value makes getCountryCode search again, so only a non-empty result is reused.
     */
    public static String countryCode = "";

    public static void notifyResult(int status, OptUmpCheckListener listener) {
        ConcurrentHashMap sceneLoadTimes = AdEventTracker.sceneLoadTimes;
        if (EventSwitch.isEnabled(EventType.EVENT_C)) {
            ArrayList<Pair<String, String>> list = new ArrayList<>();
            // The status travels as the single pair "a", so -205 is sent as ("a", "-205").
            list.add(new Pair("a", Integer.toString(status)));
            AdEventReporter.reportTestEvent("c4", list);
        }
        if (listener != null) {
            listener.onFinishCheck(status);
        }
    }

    public static void showForm(ConsentManager manager, Activity activity, OptUmpCheckListener listener) {
        ConcurrentHashMap sceneLoadTimes = AdEventTracker.sceneLoadTimes;
        if (EventSwitch.isEnabled(EventType.EVENT_C)) {
            AdEventReporter.reportTestEvent("c5", null);
        }
        // The listener hears that a dialog is coming before the form is shown or before its
        // absence is reported.
        if (listener != null) {
            listener.onShowDialog();
        }
        FormDismissListener dismissListener = new FormDismissListener(manager, activity, listener);
        ConsentForm tempForm = manager.consentForm;
        if (tempForm == null) {
            // With no loaded form, the dismiss listener runs at once with error code -1, which it
            // reports as -205.
            dismissListener.onConsentFormDismissed(new FormError(-1, ""));
        } else {
            // a loaded form is shown only once
            manager.consentForm = null;
            tempForm.show(activity, dismissListener);
        }
    }

    public static String getCountryCode(Context context) {
        if (!countryCode.isEmpty()) {
            return countryCode;
        }
        // The sources are tried in order: SIM country, default locale, first configuration locale,
        // then network country. The first non-empty one wins and is upper-cased with Locale.US.
        // Without a TelephonyManager none of them is tried, and the result stays empty.
        String result = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            String simCountry = telephonyManager.getSimCountryIso();
            if (!TextUtils.isEmpty(simCountry)) {
                result = simCountry.toUpperCase(Locale.US);
            } else {
                Locale locale = Locale.getDefault();
                String localeCountry = locale.getCountry();
                if (!TextUtils.isEmpty(localeCountry)) {
                    result = localeCountry.toUpperCase(Locale.US);
                } else {
                    LocaleList localeList = context.getApplicationContext().getResources().getConfiguration().getLocales();
                    if (localeList.size() > 0 && !TextUtils.isEmpty(localeCountry = localeList.get(0).getCountry())) {
                        result = localeCountry.toUpperCase(Locale.US);
                    } else {
                        String tempCountryCode = telephonyManager.getNetworkCountryIso();
                        if (!TextUtils.isEmpty(tempCountryCode)) {
                            result = tempCountryCode.toUpperCase(Locale.US);
                        }
                    }
                }
            }
        }
        countryCode = result;
        return result;
    }

    public static void requestConsent(Activity activity, String testDeviceID,
                                      OptUmpLoadListener listener) {
        ConcurrentHashMap sceneLoadTimes = AdEventTracker.sceneLoadTimes;
        if (EventSwitch.isEnabled(EventType.EVENT_C)) {
            AdEventReporter.reportTestEvent("c0", null);
        }
        Context context = activity.getApplicationContext();
        ConsentManager manager = ConsentManager.getInstance(context);
        // A single callback serves both paths. onResult maps the outcome to a load status, and
        // onInfoUpdated reports whether privacy options are REQUIRED.
        final ConsentRequest.Callback finishLoadListener = new ConsentRequest.Callback() {
            @Override
            public void onResult(boolean success, FormError error, boolean inUnderAge) {
                // Success gives 100, and error code -1 (sent when a check is already running)
                // gives 101. Codes 1 to 4 give -101 to -104, or -105 to -108 when under age, and
                // other codes give -100. Failure without an error gives 102. For example, code 2
                // under age gives -106.
                int status = 101;
                if (success) {
                    status = 100;
                } else if (error != null) {
                    if (error.getErrorCode() == -1) {
                        status = 101;
                    } else if (error.getErrorCode() == 1) {
                        if (inUnderAge) {
                            status = -105;
                        } else {
                            status = -101;
                        }
                    } else if (error.getErrorCode() == 2) {
                        if (inUnderAge) {
                            status = -106;
                        } else {
                            status = -102;
                        }
                    } else if (error.getErrorCode() == 3) {
                        if (inUnderAge) {
                            status = -107;
                        } else {
                            status = -103;
                        }
                    } else if (error.getErrorCode() == 4) {
                        if (inUnderAge) {
                            status = -108;
                        } else {
                            status = -104;
                        }
                    } else {
                        status = -100;
                    }
                } else {
                    status = 102;
                }
                ConcurrentHashMap sceneLoadTimes = AdEventTracker.sceneLoadTimes;
                if (EventSwitch.isEnabled(EventType.EVENT_C)) {
                    ArrayList<Pair<String, String>> list = new ArrayList<>();
                    list.add(new Pair("a", Integer.toString(status)));
                    AdEventReporter.reportTestEvent("c1", list);
                }
                if (listener != null) {
                    listener.onAdLoadEnd(status);
                }
            }

            @Override
            public void onInfoUpdated() {
                ConsentManager tempManager = ConsentManager.getInstance(context);
                boolean isPrivacyOptionsRequired =
                        tempManager.consentInformation.getPrivacyOptionsRequirementStatus() ==
                                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;

                ConcurrentHashMap sceneLoadTimes = AdEventTracker.sceneLoadTimes;
                if (EventSwitch.isEnabled(EventType.EVENT_C)) {
                    ArrayList<Pair<String, String>> list = new ArrayList<>();
                    // The flag is "1" only for REQUIRED and "0" for any other requirement status.
                    list.add(new Pair("a", isPrivacyOptionsRequired ? "1" : "0"));
                    AdEventReporter.reportTestEvent("c2", list);
                }

                if (listener != null) {
                    listener.onConsentInfoUpdate();
                }
            }
        };
        // Only one check runs at a time, so a second call gets 101 at once. A form that is already
        // loaded answers 100 without a new request.
        if (manager.checkInProgress) {
            finishLoadListener.onResult(false, new FormError(-1, ""), false);
        } else if (manager.consentForm != null) {
            finishLoadListener.onResult(true, null, false);
        } else {
            // The flag is set before any request. This method clears it only when cached info
            // allows ads, and the other paths hand the manager to the wrappers below.
            manager.checkInProgress = true;
            if (manager.loaded) {
                // consent info younger than a day is reused
                if ((System.currentTimeMillis() - manager.lastLoadTime) <= 24 * 3600 * 1000) {
                    boolean canRequestAds = manager.consentInformation.canRequestAds();
                    // underAge means the cached info does not allow ads, and ConsentWaitTask reads
                    // it to decide whether to keep waiting for a form.
                    manager.underAge = !canRequestAds;
                    finishLoadListener.onInfoUpdated();
                    if (canRequestAds) {
                        // Ads are already allowed, so this reports 102 and no form is loaded.
                        finishLoadListener.onResult(false, null, false);
                        manager.checkInProgress = false;
                    } else {
                        // Ads are blocked, so a form is loaded with the application context, and
                        // the results reach finishLoadListener through these variant-5 wrappers.
                        final TaskCallbacks loadCallback = new TaskCallbacks(5, manager, finishLoadListener);
                        final androidx.media3.exoplayer.analytics.ConsentFormFailedListener failCallback =
                                new androidx.media3.exoplayer.analytics.ConsentFormFailedListener(5, manager, finishLoadListener);
                        UserMessagingPlatform.loadConsentForm(manager.appContext, loadCallback, failCallback);
                    }
                    return;
                }
            }
            final ConsentRequestParameters params;
            // With a test device id, the request forces EEA geography for that hashed device, so
            // the form appears even outside the EEA.
            if (testDeviceID != null) {
                ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                        .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                        .addTestDeviceHashedId(testDeviceID)
                        .build();
                params = new ConsentRequestParameters.Builder()
                        .setConsentDebugSettings(debugSettings)
                        .build();
            } else {
                params = new ConsentRequestParameters.Builder().build();
            }
            // Info that is stale or was never loaded is requested again, and success and failure
            // reach the callback through the variant-3 wrappers.
            manager.consentInformation.requestConsentInfoUpdate(activity, params,
                    new androidx.media3.exoplayer.analytics.ConsentInfoUpdatedListener(3, manager, finishLoadListener),
                    new androidx.media3.exoplayer.analytics.ConsentInfoFailedListener(3, manager, finishLoadListener)
            );
        }
    }

}
