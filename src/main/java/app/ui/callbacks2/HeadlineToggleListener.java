package app.ui.callbacks2;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import app.chat.UserCenter;
import app.util5.UpEventUtils;
import com.telrenia.android.localnews.network.rsp.User;
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity;
import com.telrenia.android.localnews.ui.vip.ProductionActivity;

public final class HeadlineToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final NewsNotificationSettingsActivity activity;
    public final SwitchCompat switchView;
    public final User user;

    public HeadlineToggleListener(final NewsNotificationSettingsActivity activity,
                                  final SwitchCompat switchView, final User user) {
        this.activity = activity;
        this.switchView = switchView;
        this.user = user;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With no current user, nothing is saved or logged. A non-VIP user gets the switch
        // reverted and ProductionActivity opened with source Close_Headline.
        if (UserCenter.getCurrentUser() != null) {
            if (!UserCenter.INSTANCE.isVip()) {
                this.switchView.setChecked(!isChecked);
                ProductionActivity.Starter.start(this.activity, "Close_Headline", null);
            } else if (buttonView.isPressed()) {
                User user = this.user;
                if (isChecked) {
                    UpEventUtils.getInstance().logSimpleEvent("NotificaionSetting_Headline_Open");
                    user.setProgramNewsNotice(1);
                } else {
                    UpEventUtils.getInstance().logSimpleEvent("NotificaionSetting_Headline_Close");
                    user.setProgramNewsNotice(0);
                }
            }
        }
        // This is launched on every path, including no user and the reverted non-VIP case.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
            kotlinx.coroutines.CoroutineStart.DEFAULT, new HeadlineSwitchEnabler(switchView));
    }

}
