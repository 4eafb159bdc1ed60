/*
 * Runnable that brings the notice pager back to its first page and then launches ScrollToNewsJob
 * with the stored timestamp on the push-news fragment. It does nothing if the fragment's binding
 * is null, and any exception is caught and printed.
 */
package app.home;

import com.telrenia.android.localnews.ui.home.NoticeFragment;
import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment;

import app.ui.action.ScrollToNewsJob;
import ui.binding.FragmentNoticeBinding;
import androidx.lifecycle.LifecycleOwnerKt;
import app.coroutine.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;

public final class NoticeDelayedRefresh implements Runnable {
    public final NoticeFragment this$0;
    public final long timestamp;

    public NoticeDelayedRefresh(NoticeFragment noticeFragment, long j) {
        this.this$0 = noticeFragment;
        this.timestamp = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FragmentNoticeBinding imageTabPagerBinding = this.this$0.binding;
        if (imageTabPagerBinding != null) {
            try {
                // Passing false switches pages without the smooth-scroll animation.
                imageTabPagerBinding.pager.setCurrentItem(0, false);
                PushNewsFragment pushNewsFragment = this.this$0.getPushNewsFragment();
                long j = this.timestamp;
                // The job uses the push-news fragment's lifecycleScope, so it is cancelled when
                // that fragment's lifecycle is destroyed, and it runs on the IO dispatcher.
                CoroutineLauncher.INSTANCE.launch(LifecycleOwnerKt.getLifecycleScope(pushNewsFragment), Dispatchers.getIO(), null, new ScrollToNewsJob(pushNewsFragment, j), 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
