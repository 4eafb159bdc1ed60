/*
 * Runs one of two navigation actions on a MainActivity, picked by the int passed at construction.
 * Action 0 hands a SwitchNavBottomEvent built with 1 to the bus from
 * SharedViewModels.createViewModel(), but only while mainLocalFragment is set. Any other value
 * builds the event with 5 and sends it without checking any fragment. It then opens
 * MyPointsActivity on its default initial tab through its Launcher.
 */
package app.main.tasks;

import app.viewmodel.EventBus;
import app.viewmodel.SharedViewModels;
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent;
import com.telrenia.android.localnews.ui.MainActivity;
import com.telrenia.android.localnews.ui.home.bonus.MyPointsActivity;

public final class MainNavSwitchRunnable implements Runnable {
    public final MainActivity activity;
    public final int action;

    public MainNavSwitchRunnable(MainActivity mainActivity, int action) {
        super();
        this.action = action;
        activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = activity;
        // 0 picks the guarded case, and every other value takes default.
        switch (action) {
            case 0: {
                if (activity.mainLocalFragment != null) {
                    SwitchNavBottomEvent e = new SwitchNavBottomEvent(
                            1,
                            null
                    );

                    SharedViewModels vm = SharedViewModels.INSTANCE;

                    EventBus target = SharedViewModels.createViewModel();
                    if (target != null) {
                        androidx.media3.common.BusEventPoster.h(SwitchNavBottomEvent.class, "T::class.java.name", target, false, e);
                    }
                }
                return;
            }
            default: {
                SwitchNavBottomEvent e = new SwitchNavBottomEvent(
                        5,
                        null
                );

                SharedViewModels vm = SharedViewModels.INSTANCE;

                EventBus target = SharedViewModels.createViewModel();
                if (target != null) {
                    androidx.media3.common.BusEventPoster.h(SwitchNavBottomEvent.class, "T::class.java.name", target, false, e);
                }

                int defaultTab = MyPointsActivity.DEFAULT_INITIAL_TAB;
                MainActivity activity = mainActivity;

                // Reached whether or not the bus was null, because the bus check guards only the h
                // call above, so the screen opens even when no event was sent.
                MyPointsActivity.Launcher.start(activity, defaultTab, true);
                return;
            }
        }
    }
}
