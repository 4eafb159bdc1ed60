/*
 * A Runnable that scrolls a RecyclerView so that one task inside a grouped bonus row lands at the
 * top. It first brings the row at position into view. If that row's holder is a
 * BonusAdapter.TaskGroupHolder, it then shifts the scroll by the chosen child's vertical place in
 * the row.
 */
package app.bonus;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.redemption.ui.BonusAdapter;

import ui.binding.ItemBonusTaskGroupBinding;

public final class ScrollOffsetTask implements Runnable {
    public final int offset;
    public final int position;

    public final LinearLayoutManager layoutManager;
    public final RecyclerView recyclerView;

    public ScrollOffsetTask(int position, int offset, LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.position = position;
        this.recyclerView = recyclerView;
        this.offset = offset;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LinearLayoutManager layoutManager = this.layoutManager;
        int pos = this.position;
        // scrollToPositionWithOffset is called with offset 0 before the holder for position is
        // looked up; the second call below only refines it.
        layoutManager.scrollToPositionWithOffset(pos, 0);
        RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(this.position);
        // When the row is not laid out yet, or its holder is of another type, the result is null
        // and only the first scroll stays.
        BonusAdapter.TaskGroupHolder taskGroupViewHolder = holder instanceof BonusAdapter.TaskGroupHolder ? (BonusAdapter.TaskGroupHolder) holder : null;
        if (taskGroupViewHolder != null) {
            // Only every second child of llTasks is addressed, so offset 3 reads child 6. An index
            // past the end gives null, which keeps the first scroll.
            int childIndex = this.offset * 2;
            ItemBonusTaskGroupBinding dividerItemBinding = taskGroupViewHolder.getBinding();
            View childAt = dividerItemBinding.llTasks.getChildAt(childIndex);
            if (childAt != null) {
                // align the child's top with the top of the list
                layoutManager.scrollToPositionWithOffset(pos, -(childAt.getTop() + dividerItemBinding.llTasks.getTop()));
            }
        }
    }
}
