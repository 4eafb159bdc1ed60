package show;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import ads.NativeAdContainerView;

/**
 * Builds the container a native ad renders into: the layout resId inflated into a
 * NativeAdContainerView that takes the place of the root's children.
 */
public final class RenderParams {

    public static NativeAdContainerView create(ViewGroup root, int resId) {
        NativeAdContainerView container = new NativeAdContainerView(root.getContext());
        if (resId != 0) {
            LayoutInflater.from(root.getContext()).inflate(resId, container, true);
        }
        root.removeAllViews();
        root.addView(container);
        return container;
    }
}
