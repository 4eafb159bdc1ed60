/*
 * When scroll is true, run() jumps the ElectionDiscussFactionFragment's news list to its first
 * item; a false flag makes run() do nothing.
 */
package app.election;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenia.android.localnews.ui.BaseBindingFragment;
import com.telrenia.android.localnews.ui.election.ElectionDiscussFactionFragment;

import ui.binding.FragmentNewsListBinding;

public final class ScrollToTopFactionRunnable implements Runnable {
    public final boolean scroll;
    public final ElectionDiscussFactionFragment fragment;

    public ScrollToTopFactionRunnable(boolean scroll, ElectionDiscussFactionFragment fragment) {
        this.scroll = scroll;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BaseBindingFragment baseFragment = fragment;
        if (scroll) {
            // A null binding or list is skipped. Any exception, including one from a null
            // fragment, is printed and swallowed rather than thrown.
            try {
                FragmentNewsListBinding mBinding = (FragmentNewsListBinding) baseFragment.binding;
                if (mBinding != null) {
                    RecyclerView recyclerView = mBinding.newsList;
                    if  (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
