package show;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import ads.NativeAdContainerView;

import com.telrenia.android.localnews.R;

/**
 * Builds the container a native ad renders into: the layout resId inflated into a
 * NativeAdContainerView that takes the place of the root's children. The container is handed the
 * layout's asset views (title, body, call to action, icon, media), which the network adapters fill.
 */
public final class RenderParams {

    public static NativeAdContainerView create(ViewGroup root, int resId) {
        NativeAdContainerView container = new NativeAdContainerView(root.getContext());
        if (resId != 0) {
            LayoutInflater.from(root.getContext()).inflate(resId, container, true);
            container.setTitleView(container.findViewById(R.id.ad_title));
            container.setDescView(container.findViewById(R.id.ad_body));
            container.setCallToActionView(container.findViewById(R.id.ad_call_to_action));
            container.setAdIconView(container.findViewById(R.id.ad_icon));
            container.setMediaView(container.findViewById(R.id.ad_media));
        }
        root.removeAllViews();
        root.addView(container);
        return container;
    }
}
