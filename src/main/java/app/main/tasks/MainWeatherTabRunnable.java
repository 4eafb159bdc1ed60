/*
 * Carries out one of two actions on a MainActivity, selected by the int given at construction.
 * Action 0 first sets PostSuccessTipPop's pending-show flag. Then, while meFragment exists and the
 * bus from SharedViewModels.createViewModel() is non-null, it sends that bus a
 * SwitchNavBottomEvent built with 3. Any other value selects the weather item on the activity's
 * bottom navigation through its binding, only while homeWeatherFragment exists.
 */
package app.main.tasks;

import app.popup.PostSuccessTipPop;
import app.viewmodel.EventBus;
import app.viewmodel.SharedViewModels;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent;
import com.telrenia.android.localnews.ui.MainActivity;
import ui.binding.MainNavigationBinding;

public final class MainWeatherTabRunnable implements Runnable {
    public final MainActivity activity;
    public final int action;

    public MainWeatherTabRunnable(MainActivity mainActivity, int action) {
        super();
        this.action = action;
        activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // Set before the fragment check, so the flag is raised even when meFragment is
                // null and no event goes out.
                PostSuccessTipPop.Companion.setPendingShow(true);
                if (activity.meFragment != null) {
                    SwitchNavBottomEvent e = new SwitchNavBottomEvent(
                            3,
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
            default: {
                if (activity.homeWeatherFragment != null) {
                    MainNavigationBinding mn = activity.getBinding();
                    mn.bottomNav.setSelectedItemId(R.id.navigation_weather);
                }
                return;
            }
        }
    }
}
