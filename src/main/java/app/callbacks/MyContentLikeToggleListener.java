/*
 * Toggle-group listener for the likes page. Checking btn_news hides the video child and shows the
 * list child; checking btn_video swaps them back. The hide and show share one child-fragment
 * transaction, committed with commitAllowingStateLoss so it does not throw after the host has
 * saved state, though that change may be lost on restore.
 */
package app.callbacks;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeFragment;
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeNorFragment;
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeVideoFragment;

/**
 * When a toggle button becomes checked, this swaps which of the fragment's two child fragments
 * is hidden and which is shown.
 */
public final class MyContentLikeToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final MyContentLikeFragment fragment;

    public MyContentLikeToggleListener(MyContentLikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Only the button that becomes checked acts; the call for the button losing its check is
        // ignored.
        if (isChecked) {
            int btn_news = R.id.btn_news;
            MyContentLikeFragment fragment = this.fragment;
            // Ids other than btn_news and btn_video fall through with no change.
            if (checkedId == btn_news) {
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                // getClass() acts only as a null check; a null manager throws NullPointerException
                // here.
                childFragmentManager.getClass();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                // For btn_news the video fragment is hidden and the list fragment shown. btn_video
                // reverses the roles.
                transaction.hide(fragment.getVideoFragment());
                transaction.show(fragment.getNorFragment());
                // Both visibility changes are applied together when the scheduled transaction
                // runs.
                transaction.commitAllowingStateLoss();
            } else if (checkedId == R.id.btn_video) {
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                childFragmentManager.getClass();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                transaction.hide(fragment.getNorFragment());
                transaction.show(fragment.getVideoFragment());
                transaction.commitAllowingStateLoss();
            }
        }
    }
}
