/*
 * Performs one of two bottom-navigation actions on a MainActivity, selected by the int given at
 * construction. Action 0 selects the weather item directly on the activity's bottom navigation
 * view through its binding, only once homeWeatherFragment exists. Any other value sends a
 * SwitchNavBottomEvent built with 1 to the bus from SharedViewModels.createViewModel(), only while
 * mainLocalFragment exists and the bus is non-null.
 */
package app.main.tasks;

import app.viewmodel.EventBus;
import app.viewmodel.SharedViewModels;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent;
import com.telrenia.android.localnews.ui.MainActivity;
import ui.binding.MainNavigationBinding;

public final class MainSelectWeatherRunnable implements Runnable {
    public final MainActivity activity;
    public final int action;

    public MainSelectWeatherRunnable(MainActivity mainActivity, int action) {
        super();
        this.action = action;
        activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                if (activity.homeWeatherFragment != null) {
                    MainNavigationBinding mn = activity.getBinding();
                    // Selects the item straight on the view instead of building an event, unlike
                    // the default branch.
                    mn.bottomNav.setSelectedItemId(R.id.navigation_weather);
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
