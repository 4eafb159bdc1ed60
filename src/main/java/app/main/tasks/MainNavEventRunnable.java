/*
 * Runs one of two actions on a MainActivity, chosen by the int given at construction, and in each
 * case hands a SwitchNavBottomEvent to the bus returned by SharedViewModels.createViewModel().
 * Action 0 acts only once the activity's newsFragment exists and builds the event with 5. Any
 * other value acts only once mainLocalFragment exists and builds it with 1. Nothing happens when
 * the needed fragment or the bus is null.
 */
package app.main.tasks;

import app.viewmodel.EventBus;
import app.viewmodel.SharedViewModels;
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent;
import com.telrenia.android.localnews.ui.MainActivity;

public final class MainNavEventRunnable implements Runnable {
    public final MainActivity activity;
    /**
     * Selects the branch in run: 0 picks the first case, and every other value falls to default.
     */
    public final int action;

    public MainNavEventRunnable(MainActivity mainActivity, int action) {
        super();
        this.action = action;
        activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                if (activity.newsFragment != null) {
                    SwitchNavBottomEvent e = new SwitchNavBottomEvent(
                            5,
                            null
                    );

                    SharedViewModels vm = SharedViewModels.INSTANCE;

                    EventBus target = SharedViewModels.createViewModel();
                    // A null bus means the event is dropped without any call to h.
                    if (target != null) {
                        androidx.media3.common.BusEventPoster.h(SwitchNavBottomEvent.class, "T::class.java.name", target, false, e);
                    }
                }
                return;
            }
            default: {
                if (activity.mainLocalFragment != null) {
                    SwitchNavBottomEvent e = new SwitchNavBottomEvent(
                            1,
                            null
                    );

                    SharedViewModels vm = SharedViewModels.INSTANCE;

                    EventBus target =
                            SharedViewModels.createViewModel();
                    if (target != null) {
                        androidx.media3.common.BusEventPoster.h(SwitchNavBottomEvent.class, "T::class.java.name", target, false, e);
                    }
                }
                return;
            }
        }
    }
}
