/*
 * Runs when the notification notice closes, as a Kotlin Function0 that returns Unit. If dismissed
 * and granted are both true, it marks the notice hidden on the splash activity and dismisses the
 * notice dialog. Otherwise it restarts the splash timer when refresh is set, then either proceeds
 * or launches a delayed permission flow, and always ends by calling onNoticeClosed.
 */
package app.splash;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.telrenia.android.localnews.ui.dialog.NoticePermissionDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.util5.NotificationPermissionHelper;

public final class NoticeDismissAction implements Function0 {
    public final boolean dismissed;
    public final boolean granted;
    public final BaseSplashActivity presenter;
    public final boolean refresh;
    public final NoticePermissionDialog dialog;

    public NoticeDismissAction(boolean dismissed, boolean granted, BaseSplashActivity presenter, boolean refresh, NoticePermissionDialog dialog) {
        this.dismissed = dismissed;
        this.granted = granted;
        this.presenter = presenter;
        this.refresh = refresh;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        boolean dismissed = this.dismissed;
        BaseSplashActivity presenter = this.presenter;
        if (dismissed && granted) {
            presenter.setNoticeShowing(false);

            try {
                DialogFragment fragment = presenter.noticeDialog;
                if (fragment != null) {
                    // Allowing state loss lets the dismiss go through even after the activity has
                    // saved its state, where a plain dismiss would throw.
                    fragment.dismissAllowingStateLoss();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {

            boolean refresh = this.refresh;
            NoticePermissionDialog dialog = this.dialog;

            if (refresh) {
                // The timer is restarted only when refresh is set, and permissionDelay is assigned
                // before startTimer is called.
                presenter.permissionDelay = NotificationPermissionHelper.areNotificationsEnabled2(presenter) ? 7000 : 5000;
                presenter.startTimer();
            }

            if (presenter.readyToProceed) {
                presenter.proceed();
            } else {
                FragmentActivity activity = dialog.getActivity();
                // A dialog no longer attached to an activity has no lifecycle scope to launch in,
                // so the delay job is skipped, but onNoticeClosed below still runs.
                if (activity != null) {

                    // The job is bound to the activity's lifecycle scope and is cancelled when the
                    // activity is destroyed.
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                    Function2 job = new BaseSplashActivity.PermissionFlowDelayJob(presenter, null);
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, job);
                }
            }

            presenter.onNoticeClosed(dialog, refresh);
        }

        return Unit.INSTANCE;
    }

}
