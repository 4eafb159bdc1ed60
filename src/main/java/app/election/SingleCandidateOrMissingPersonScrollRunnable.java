/*
 * When scroll is true, run() jumps a fragment's news list back to its first item. The kind code
 * decides the cast: 0 expects an ElectionSingleCandidateFragment and any other value a
 * MissingPersonFragment. Both branches then read the same FragmentNewsListBinding and its
 * newsList.
 */
package app.election;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenia.android.localnews.ui.BaseBindingFragment;
import com.telrenia.android.localnews.ui.base.NewsListFragment;
import com.telrenia.android.localnews.ui.election.ElectionSingleCandidateFragment;
import com.telrenia.android.localnews.ui.home.en.MissingPersonFragment;

import ui.binding.FragmentNewsListBinding;

public final class SingleCandidateOrMissingPersonScrollRunnable implements Runnable {
    public final int kind;
    public final boolean scroll;
    public final NewsListFragment fragment;

    public SingleCandidateOrMissingPersonScrollRunnable(boolean scroll, NewsListFragment fragment, int kind) {
        this.kind = kind;
        this.scroll = scroll;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The cast sits outside the try, so a fragment of the wrong type throws
                // ClassCastException even when scroll is false.
                BaseBindingFragment baseFragment = (ElectionSingleCandidateFragment) fragment;
                if (scroll) {
                    // A null binding or list is skipped. Any exception inside, such as from a null
                    // fragment or a binding of another type, is printed and swallowed, so run()
                    // does not propagate it.
                    try {
                        FragmentNewsListBinding mBinding = (FragmentNewsListBinding) baseFragment.binding;
                        if (mBinding != null) {
                            RecyclerView recyclerView = mBinding.newsList;
                            if  (recyclerView != null) {
                                // scrollToPosition jumps straight to the item without animating.
                                recyclerView.scrollToPosition(0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                // Any kind besides 0 is treated as a MissingPersonFragment, with the same
                // cast-outside-try rule.
                BaseBindingFragment baseFragment = (MissingPersonFragment) fragment;
                if (scroll) {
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
                return;
            }
        }
    }
}
