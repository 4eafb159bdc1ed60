/*
 * Inflates a tooltip layout with no parent and requires two children, iv_arrow_up and
 * tv_tooltip_text, to be present. The binding keeps only the LinearLayout root, so a caller
 * needing those children must look them up from getRoot.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.R;


public final class RedemptionTooltipBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public RedemptionTooltipBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RedemptionTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.popup_redemption_tooltip, null, false);
        // id tracks the lookup in progress, so the exception names the first of the two views that
        // is missing.
        int id = R.id.iv_arrow_up;
        AppCompatImageView arrowUp = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
        if (arrowUp != null) {
            id = R.id.tv_tooltip_text;
            TextView tooltipText = (TextView) ViewBindings.findChildViewById(root, id);
            if (tooltipText != null) {
                // The root must be a LinearLayout, or the cast throws ClassCastException.
                return new RedemptionTooltipBinding((LinearLayout) root);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
