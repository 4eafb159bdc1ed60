package app.ui.callbacks2;

import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwnerKt;

import com.telrenia.android.localnews.network.rsp.User;
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity;
import ui.binding.VipNoticeSettingsBinding;

import app.util5.UpEventUtils;

public final class NoDisturbToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final NewsNotificationSettingsActivity activity;
    public final User user;

    public NoDisturbToggleListener(final NewsNotificationSettingsActivity activity, final User user) {
        this.activity = activity;
        this.user = user;
    }

    /**
     * switch1 is made unclickable first, before any check. The launch at the end receives the
     * activity.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.getBinding().switch1.setClickable(false);
        // Only a user press logs and sets dndMode to 1 or 0. Programmatic changes skip straight to
        // the launch.
        if (buttonView.isPressed()) {
            User user = this.user;
            if (isChecked) {
                UpEventUtils.getInstance().logSimpleEvent("NotificaionSetting_NoDisturb_Open");
                user.setDndMode(1);
            } else {
                UpEventUtils.getInstance().logSimpleEvent("NotificaionSetting_NoDisturb_Close");
                user.setDndMode(0);
            }
        }

        // This is launched whether or not the change came from a press.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
            kotlinx.coroutines.CoroutineStart.DEFAULT, new SwitchDisturbEnabler(activity));
    }
}
