/*
 * A Runnable that blocks its thread in 500 ms sleeps until ConsentManager has usable consent state
 * or timeoutMillis runs out. It then passes a task to TaskDispatcher that either shows the loaded
 * form or reports a status through ConsentUtils.
 */
package consent;

import android.app.Activity;

import com.jalvator.ads.optAdApi.listener.OptUmpCheckListener;

import dispatch.TaskDispatcher;

public final class ConsentWaitTask implements Runnable {
    public final long timeoutMillis;
    public final ConsentManager manager;
    public final OptUmpCheckListener listener;
    public final Activity activity;

    public ConsentWaitTask(long timeout, ConsentManager manager, OptUmpCheckListener listener, Activity activity) {
        this.timeoutMillis = timeout;
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Because waited grows in 500 ms steps, the wait rounds up: a timeout of 1200 ms sleeps
        // three times, 1500 ms in all. A timeout of zero or less skips the loop.
        long waited = 0;
        // poll every 500 ms until the consent state is known or the timeout runs out
        while (waited < timeoutMillis) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            waited += 500;
            // Waiting ends early once info has loaded and either ads are not blocked or a form is
            // ready. If ads are blocked and no form is ready yet, polling goes on.
            if (manager.loaded) {
                if (!manager.underAge) {
                    break;
                }
                if (manager.consentForm != null) {
                    break;
                }
            }
        }

        TaskDispatcher.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A result of 201 means ads are allowed. Otherwise a ready form is shown, or the
                // task reports -205 when info loaded without a form, or -206 when info never
                // loaded. It reports -207 when the activity is finishing or destroyed, since no
                // form can be shown on it.
                if (manager.consentInformation.canRequestAds()) {
                    ConsentUtils.notifyResult(201, listener);
                    return;
                }
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (manager.consentForm != null) {
                        ConsentUtils.showForm(manager, activity, listener);
                        return;
                    }
                    if (manager.loaded) {
                        ConsentUtils.notifyResult(-205, listener);
                        return;
                    }
                    ConsentUtils.notifyResult(-206, listener);
                } else {
                    ConsentUtils.notifyResult(-207, listener);
                }

            }
        });
    }
}
