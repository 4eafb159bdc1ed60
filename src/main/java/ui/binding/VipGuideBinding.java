/*
 * Holds a LinearLayout root, a FrameLayout and a VipGuideView, all passed to the constructor in
 * field order and kept in final fields.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.widget.VipGuideView;

public final class VipGuideBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final VipGuideView guide;

    public VipGuideBinding(@NonNull LinearLayout root, @NonNull FrameLayout frame, @NonNull VipGuideView guide) {
        this.root = root;
        this.frame = frame;
        this.guide = guide;
    }

    /**
     * Returns the LinearLayout from root, widened to View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
