/*
 * Stores the comment-notice switch on the current user as 1 or 0 and saves it through UserCenter,
 * then marks the settings activity as having a pending save.
 */
package app.home;

import android.widget.CompoundButton;

import com.telrenia.android.localnews.network.rsp.User;
import com.telrenia.android.localnews.ui.home.NoticeSettingActivity;

import app.chat.UserCenter;

public final class CommentNoticeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final NoticeSettingActivity this$0;

    public CommentNoticeToggleListener(NoticeSettingActivity noticeSettingActivity) {
        this.this$0 = noticeSettingActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        User currentUser = UserCenter.getCurrentUser();
        if (currentUser != null) {
            currentUser.setCommentNotice(z ? 1 : 0);
            UserCenter.INSTANCE.saveUser(currentUser);
        }
        // This flag is set even when getCurrentUser returns null and nothing was stored.
        this.this$0.setPendingSave(true);
    }
}
