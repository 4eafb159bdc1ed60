/*
 * Inflates or binds the item_ad_style_hmtl layout, exposing its LinearLayout root, a FrameLayout
 * container and a VipGuideView. inflate creates the root detached, adds it to parent when asked,
 * and passes it to bind. bind finds container and then vip_guide by id, throwing with the missing
 * id's resource name if either is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrenia.android.localnews.widget.VipGuideView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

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

    @NonNull
    public static VipGuideBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so parent, when non-null, supplies only LayoutParams until the
        // addView below.
        View root = inflater.inflate(R.layout.item_ad_style_hmtl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipGuideBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.vip_guide;
            VipGuideView vipGuide = ViewBindings.findChildViewById(rootView, id);
            if (vipGuide == null) {
                break missingId;
            }

            // Reached only when both lookups returned non-null. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new VipGuideBinding2((LinearLayout) rootView, container, vipGuide);
        }
        // For example, if vip_guide is absent, id was last set to R.id.vip_guide before the break,
        // so that is the name reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
