package app.maps.eventnews;

import android.widget.PopupWindow;

import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity;

import ui.binding.ActivitySafetyMapsBinding;

public final class PopupDismissFirstArrow implements PopupWindow.OnDismissListener {
    public final SafetyMapActivity activity;

    public PopupDismissFirstArrow(SafetyMapActivity safetyMapActivity) {
        this.activity = safetyMapActivity;
    }

    /**
     * However the popup is closed, the first arrow goes back to icon_line_arrow_lower_small. The
     * activity binding must be an ActivitySafetyMapsBinding when this fires.
     */
    @Override
    public final void onDismiss() {
        this.activity.getBinding().ivDayArrow.setImageResource(R.drawable.icon_line_arrow_lower_small);
    }
}
