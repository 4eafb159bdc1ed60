/*
 * Holds one target object and an integer kind, and on run() casts the target to the type that kind
 * expects and performs one action on it. The kind given at construction must match the target's
 * runtime type, or the cast in run() throws ClassCastException. Kinds 0 to 8 have their own cases,
 * and any other value falls to the default, which treats the target as a MainActivity. Each case
 * returns right after its action, so one call to run() performs at most one action.
 */
package ads.dispatch;

import android.view.View;

import androidx.media3.common.BusEventPoster;
import androidx.media3.exoplayer.source.SequenceableLoader;

import com.applovin.impl.sdk.d_2;
import com.appsflyer.AFLogger;
import com.google.android.material.textfield.TextInputLayout;
import com.maticoo.sdk.om.OmSession;
import com.maticoo.sdk.video.exo.mediacodec.f_2;
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent;
import com.telrenia.android.localnews.ui.MainActivity;
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment;
import com.telrenia.android.localnews.ui.home.news.MainMediaNewsListFragment;

import app.viewmodel.EventBus;
import app.viewmodel.SharedViewModels;

import dialogs.ExpandableDialogState;

import kotlin.jvm.functions.Function1;

import ui.binding.ForYouNewsBinding;

public final class DeferredAction implements Runnable {

    // Selects which action run() performs on the target.
    public final int kind;
    public final Object target;

    /**
     * The target is stored without any check; its type is only tested by the cast when run()
     * executes.
     */
    public DeferredAction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((f_2) obj).b();
                return;
            case 1:
                ((SequenceableLoader.Callback) obj).onContinueLoadingRequested(null);
                return;
            case 2:
                d_2.d((d_2) obj);
                return;
            case 3:
                // The log call reaches every registered client through the logger, as the SDK's own
                // dispatch does.
                ((Function1) obj).invoke(AFLogger.INSTANCE);
                return;
            case 4:
                OmSession.a((OmSession) obj);
                return;
            case 5:
                String str = ((ExpandableDialogState) obj).label;
                return;
            case 6:
                // Schedules a follow-up AdsDispatchRunnable of kind 6 on this fragment 500 ms
                // later, posted through the list view. If the binding or its list is null, nothing
                // is scheduled and run() just returns.
                HeadlinesFragment headlinesFragment = (HeadlinesFragment) obj;
                ForYouNewsBinding forYouNewsBinding = (ForYouNewsBinding) headlinesFragment.binding;
                if (forYouNewsBinding != null) {
                    View recyclerView = forYouNewsBinding.list;
                    if (recyclerView != null) {
                        recyclerView.postDelayed(new androidx.media3.exoplayer.source.ads.AdsDispatchRunnable(headlinesFragment, 6), 500L);
                        return;
                    }
                    return;
                }
                return;
            case 7:
                ((MainMediaNewsListFragment) obj).getLazyValue().refresh();
                return;
            case 8:
                ((TextInputLayout) obj).getEditText().requestLayout();
                return;
            default:
                // Default kind: a SwitchNavBottomEvent with value 1 is posted only when the
                // activity already holds a main local fragment. If createViewModel returns null,
                // the event is dropped.
                MainActivity mainActivity = (MainActivity) obj;
                if (mainActivity.mainLocalFragment != null) {
                    SwitchNavBottomEvent event = new SwitchNavBottomEvent(1, null);
                    SharedViewModels where = SharedViewModels.INSTANCE;
                    EventBus enqueueAction = SharedViewModels.createViewModel();
                    if (enqueueAction != null) {
                        // Passes the event class, a fixed key string, the bus, false and the event
                        // itself to BusEventPoster.h, which does the posting.
                        BusEventPoster.h(SwitchNavBottomEvent.class, "T::class.java.name", enqueueAction, false, event);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
