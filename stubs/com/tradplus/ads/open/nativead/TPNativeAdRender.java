// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.open.nativead;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;

import java.util.ArrayList;

/** Renders a native ad into the app's layout; the asset views it registers become clickable. */
public abstract class TPNativeAdRender {
    private final ArrayList<View> clickViews = new ArrayList<>();

    public abstract ViewGroup createAdLayoutView();

    public abstract ViewGroup renderAdView(TPNativeAdView adView);

    public ArrayList<View> getClickViews() { return clickViews; }

    private void register(View view, boolean clickable) {
        if (view != null && clickable) clickViews.add(view);
    }

    public void setImageView(ImageView view, boolean clickable) { register(view, clickable); }

    public void setIconView(ImageView view, boolean clickable) { register(view, clickable); }

    public void setTitleView(TextView view, boolean clickable) { register(view, clickable); }

    public void setSubTitleView(TextView view, boolean clickable) { register(view, clickable); }

    public void setCallToActionView(TextView view, boolean clickable) { register(view, clickable); }
}
