/*
 * Optionally jumps the fragment's news list back to its first item, then refreshes the
 * empty-or-content state. Any exception, including a failed binding cast, is printed and
 * swallowed.
 */
package app.maps.eventnews;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenia.android.localnews.ui.maps.EventNewsListFragment;

import ui.binding.FragmentNewsListBinding;

public final class ScrollTopRunnable implements Runnable {
    public final boolean scrollToTop;
    public final EventNewsListFragment fragment;

    public ScrollTopRunnable(boolean scrollToTop, EventNewsListFragment eventNewsListFragment) {
        this.scrollToTop = scrollToTop;
        this.fragment = eventNewsListFragment;
    }

    @Override
    public final void run() {
        boolean scrollToTop = this.scrollToTop;
        EventNewsListFragment eventNewsListFragment = this.fragment;
        try {
            // The scroll is skipped when the flag is false or when the binding or list is null,
            // but showEmptyOrContent still runs.
            if (scrollToTop) {
                FragmentNewsListBinding binding = (FragmentNewsListBinding) eventNewsListFragment.binding;
                if (binding != null) {
                    RecyclerView newsList = binding.newsList;
                    if (newsList != null) {
                        newsList.scrollToPosition(0);
                    }
                }
            }
            eventNewsListFragment.showEmptyOrContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
