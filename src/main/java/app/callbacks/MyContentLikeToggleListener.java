package app.callbacks;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.telrenia.android.localnews.R$id;
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeFragment;
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeNorFragment;
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeVideoFragment;

/**
 * When a toggle button becomes checked, this swaps which of the fragment's two child fragments
 * goes to j and which to m.
 */
public final class MyContentLikeToggleListener implements MaterialButtonToggleGroup.d_2 {
    public final MyContentLikeFragment fragment;

    public MyContentLikeToggleListener(MyContentLikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(int checkedId, boolean isChecked) {
        // Reports of a button losing its check are ignored. Only the newly checked button drives
        // the swap.
        if (isChecked) {
            int btn_news = R$id.btn_news;
            MyContentLikeFragment fragment = this.fragment;
            if (checkedId == btn_news) {
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                // This call only serves as a null check: a null manager throws
                // NullPointerException before the transaction exists.
                childFragmentManager.getClass();
                androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(childFragmentManager);
                // For btn_news the video fragment goes to j and the list fragment to m. btn_video
                // reverses the roles.
                transaction.j((MyContentLikeVideoFragment) fragment.videoFragment.getValue());
                transaction.m((MyContentLikeNorFragment) fragment.norFragment.getValue());
                transaction.f(true);
            } else if (checkedId == R$id.btn_video) {
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                childFragmentManager.getClass();
                androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(childFragmentManager);
                transaction.j((MyContentLikeNorFragment) fragment.norFragment.getValue());
                transaction.m((MyContentLikeVideoFragment) fragment.videoFragment.getValue());
                transaction.f(true);
            }
        }
    }
}
