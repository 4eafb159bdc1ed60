/*
 * Toggle-group listener for the comment page. When btn_news becomes checked, the fragment's video
 * child is hidden and its list child shown; btn_video does the reverse. Both steps go in one
 * child-fragment transaction committed with commitAllowingStateLoss, so the switch still goes
 * through after the host has saved its state, though such a change may not survive a restore.
 */
package app.callbacks;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.telrenia.android.localnews.R;
import androidx.fragment.app.FragmentTransaction;
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentFragment;
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentNorFragment;
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentVideoFragment;

/**
 * When a toggle button becomes checked, this swaps which of the fragment's two child fragments
 * is hidden and which is shown.
 */
public final class MyContentCommentToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final MyContentCommentFragment fragment;

    public MyContentCommentToggleListener(MyContentCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // A button losing its check does nothing, so each switch is handled once, by the button
        // that gains the check.
        if (isChecked) {
            int btn_news = R.id.btn_news;
            MyContentCommentFragment fragment = this.fragment;
            // Any checked id other than btn_news or btn_video leaves both children as they are.
            if (checkedId == btn_news) {
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                // getClass() serves only as a null check: a null manager throws
                // NullPointerException before any transaction starts.
                childFragmentManager.getClass();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                // For btn_news the video fragment is hidden and the list fragment shown. btn_video
                // mirrors this with the roles reversed.
                transaction.hide(fragment.getVideoFragment());
                transaction.show(fragment.getNorFragment());
                // The commit schedules the transaction rather than running it at once; the hide
                // and the show then take effect together.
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
