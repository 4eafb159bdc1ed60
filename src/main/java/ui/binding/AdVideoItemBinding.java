/*
 * Wraps the view inflated from the ad_video_item layout, whose root is itself the ad container, so
 * one AdContainerFrameLayout fills both rootView and adContainer. Callers build it with inflate,
 * and getRoot returns the container typed as AdContainerFrameLayout rather than plain View.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.AdContainerFrameLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Ad Video Container
 */
public final class AdVideoItemBinding implements ViewBinding {
    @NonNull
    public final AdContainerFrameLayout rootView;

    @NonNull
    public final AdContainerFrameLayout adContainer;

    public AdVideoItemBinding(@NonNull AdContainerFrameLayout rootView,
            @NonNull AdContainerFrameLayout adContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public AdContainerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdVideoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Inflates without attaching, so the caller decides where the root goes; a parent, when
        // given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.ad_video_item, parent, false);
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout's top view is any other type, and the
        // same object is then passed as both constructor arguments.
        AdContainerFrameLayout adContainer = (AdContainerFrameLayout) root;

        return new AdVideoItemBinding(adContainer, adContainer);
    }
}
