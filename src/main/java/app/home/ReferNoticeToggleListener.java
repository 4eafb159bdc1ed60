/*
 * Copies the refer-notice switch state to the current user as 1 (on) or 0 (off), saves that user
 * with UserCenter, and marks NoticeSettingActivity as needing a save.
 */
package app.home;

import android.widget.CompoundButton;

import com.telrenia.android.localnews.network.rsp.User;
import com.telrenia.android.localnews.ui.home.NoticeSettingActivity;

import app.chat.UserCenter;

public final class ReferNoticeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final NoticeSettingActivity this$0;

    public ReferNoticeToggleListener(NoticeSettingActivity noticeSettingActivity) {
        this.this$0 = noticeSettingActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        User currentUser = UserCenter.getCurrentUser();
        if (currentUser != null) {
            currentUser.setReferNotice(z ? 1 : 0);
            UserCenter.INSTANCE.saveUser(currentUser);
        }
        // Reached even when no current user exists, so the pending-save flag is set in every case.
        this.this$0.setPendingSave(true);
    }
}
