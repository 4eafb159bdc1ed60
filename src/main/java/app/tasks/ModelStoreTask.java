/*
 * Runs one of two jobs chosen by the variant fixed at construction. Variant 0 loads the model
 * configuration. It reuses the JSON cached in the MODEL_STORE preferences when model requests are
 * enabled and the cache is fresh; otherwise it fetches new models and stores them with the current
 * time. It then applies the models and finishes IntTask's init. Any other variant posts a
 * SwitchNavBottomEvent to the shared EventBus.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import app.crash.CrashGuard;
import app.viewmodel.EventBus;
import app.viewmodel.SharedViewModels;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent;
import com.telrenia.android.localnews.ui.MainActivity;

import org.json.JSONObject;

public final class ModelStoreTask implements Runnable {
    public final int variant;

    public ModelStoreTask(int i) {
        this.variant = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                if (CrashGuard.isTracked(IntTask.class)) {
                    return;
                }
                try {
                    SharedPreferences sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.internal.MODEL_STORE", Context.MODE_PRIVATE);
                    String string = sharedPreferences.getString("models", null);
                    JSONObject jSONObject = new JSONObject();
                    // A missing or empty stored string leaves an empty object, which forces a
                    // fetch because the cache check needs a non-empty object.
                    if (string != null && string.length() != 0) {
                        jSONObject = new JSONObject(string);
                    }
                    long j2 = sharedPreferences.getLong("model_request_timestamp", 0L);
                    boolean b = FeatureManager.isEnabled(FeatureManager.Feature.ModelRequest);
                    IntTask intTask = IntTask.INSTANCE;
                    // stored models are reused while they are younger than three days
                    boolean cacheValid = false;
                    // A timestamp of 0 means none was stored. Example: a timestamp one day old
                    // gives a difference of 86400000, below 259200000, so the cache is used; four
                    // days old gives 345600000 and triggers a fetch.
                    if (b && jSONObject.length() != 0 && !CrashGuard.isTracked(intTask) && j2 != 0) {
                        try {
                            if (System.currentTimeMillis() - j2 < 259200000) {
                                cacheValid = true;
                            }
                        } catch (Throwable th) {
                            CrashGuard.reportError(intTask, th);
                        }
                    }
                    if (!cacheValid) {
                        JSONObject fetchModels = intTask.fetchModels();
                        if (fetchModels == null) {
                            // A null fetch returns early, so no models are applied and finishInit
                            // does not run.
                            return;
                        }
                        sharedPreferences.edit().putString("models", fetchModels.toString()).putLong("model_request_timestamp", System.currentTimeMillis()).apply();
                        jSONObject = fetchModels;
                    }
                    intTask.applyModels(jSONObject);
                    intTask.finishInit();
                } catch (Exception e) {
                    // failures while loading the models are ignored
                } catch (Throwable th2) {
                    // Exception is caught first, so only Errors and other non-Exception throwables
                    // reach CrashGuard.
                    CrashGuard.reportError(IntTask.class, th2);
                }
                return;
            default:
                boolean z = MainActivity.Companion.getDeepLinkHandled();
                SwitchNavBottomEvent switchNavBottomEvent = new SwitchNavBottomEvent(5, null);
                SharedViewModels sharedViewModels = SharedViewModels.INSTANCE;
                EventBus eventBus = SharedViewModels.createViewModel();
                // With no EventBus the event is not posted.
                if (eventBus != null) {
                    androidx.media3.common.BusEventPoster.h(SwitchNavBottomEvent.class, "T::class.java.name", eventBus, false, switchNavBottomEvent);
                }
                return;
        }
    }
}
