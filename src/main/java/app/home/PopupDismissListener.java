/*
 * When the popup closes, tells the main activity to dismiss its history-today dialog. The stored
 * activity must be a MainActivity, otherwise the cast throws ClassCastException.
 */
package app.home;

import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.telrenia.android.localnews.ui.MainActivity;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final FragmentActivity $activity;

    public PopupDismissListener(FragmentActivity fragmentActivity) {
        this.$activity = fragmentActivity;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        ((MainActivity) this.$activity).dismissHistoryTodayDialog();
    }
}
