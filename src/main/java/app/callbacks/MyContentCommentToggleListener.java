package app.callbacks;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.telrenia.android.localnews.R$id;
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentFragment;
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentNorFragment;
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentVideoFragment;

/**
 * When a toggle button becomes checked, this swaps which of the fragment's two child fragments
 * goes to j and which to m.
 */
public final class MyContentCommentToggleListener implements MaterialButtonToggleGroup.d_2 {
    public final MyContentCommentFragment fragment;

    public MyContentCommentToggleListener(MyContentCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(int checkedId, boolean isChecked) {
        // The group also reports buttons losing their check. Only the newly checked button drives
        // the swap.
        if (isChecked) {
            int btn_news = R$id.btn_news;
            MyContentCommentFragment fragment = this.fragment;
            if (checkedId == btn_news) {
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                // This call only serves as a null check: a null manager throws
                // NullPointerException before any transaction is built.
                childFragmentManager.getClass();
                androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(childFragmentManager);
                // For btn_news the video fragment goes to j and the list fragment to m. btn_video
                // mirrors this with the roles reversed.
                transaction.j((MyContentCommentVideoFragment) fragment.videoFragment.getValue());
                transaction.m((MyContentCommentNorFragment) fragment.norFragment.getValue());
                transaction.f(true);
            } else if (checkedId == R$id.btn_video) {
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                childFragmentManager.getClass();
                androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(childFragmentManager);
                transaction.j((MyContentCommentNorFragment) fragment.norFragment.getValue());
                transaction.m((MyContentCommentVideoFragment) fragment.videoFragment.getValue());
                transaction.f(true);
            }
        }
    }
}
