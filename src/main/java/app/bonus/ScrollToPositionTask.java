/*
 * A Runnable that scrolls a list to a stored position, with variant deciding how target is read.
 * Variant 0 treats target as a LinearLayoutManager and puts the position at offset 0. Every other
 * variant treats target as a PushNewsFragment and scrolls that fragment's list in three successive
 * ways.
 */
package app.bonus;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment;

import app.util5.ViewExtKt;

import ui.binding.FragmentPushNewsBinding;

public final class ScrollToPositionTask implements Runnable {
    public final int position;

    public final Object target;

    public final int variant;

    public ScrollToPositionTask(int position, int variant, Object target) {
        this.variant = variant;
        this.target = target;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                ((LinearLayoutManager) this.target).scrollToPositionWithOffset(this.position, 0);
                return;
            default:
                // Any variant other than 0 needs a PushNewsFragment target, or this cast throws
                // ClassCastException.
                PushNewsFragment this$0 = (PushNewsFragment) this.target;
                int pos = this.position;
                // The binding is read again before each step, and a null binding, list or layout
                // manager skips only that step. A task that runs after the binding is cleared
                // therefore does nothing instead of throwing.
                FragmentPushNewsBinding refreshListBinding = this$0.binding;
                RecyclerView recyclerView;
                RecyclerView.LayoutManager layoutManager = (refreshListBinding == null || (recyclerView = refreshListBinding.list) == null) ? null : recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(pos);
                }
                FragmentPushNewsBinding refreshListBinding2 = this$0.binding;
                RecyclerView recyclerView2;
                if (refreshListBinding2 != null && (recyclerView2 = refreshListBinding2.list) != null) {
                    recyclerView2.scrollToPosition(pos);
                }
                FragmentPushNewsBinding refreshListBinding3 = this$0.binding;
                RecyclerView recyclerView3;
                if (refreshListBinding3 != null && (recyclerView3 = refreshListBinding3.list) != null) {
                    // The last step goes through ViewExtKt.scrollToPositionPost and runs after
                    // both direct scroll calls above.
                    ViewExtKt.scrollToPositionPost(recyclerView3, pos);
                    return;
                }
                return;
        }
    }
}
