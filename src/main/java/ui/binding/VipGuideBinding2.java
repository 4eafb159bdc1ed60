package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.widget.VipGuideView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a LinearLayout root with its container frame and guide view. All three are annotated
 * non-null and fixed once constructed.
 */
public final class VipGuideBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final VipGuideView vipGuide;

    public VipGuideBinding2(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
            @NonNull VipGuideView vipGuide) {
        this.rootView = rootView;
        this.container = container;
        this.vipGuide = vipGuide;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
