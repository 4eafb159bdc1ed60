package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.telrenia.android.localnews.R$id;
import com.telrenia.android.localnews.R$layout;

public final class RedemptionTooltipBinding implements m4.a {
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

    /**
     * Inflates with a null parent, so the root's layout_ attributes from XML have no parent to
     * resolve against.
     */
    @NonNull
    public static RedemptionTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R$layout.popup_redemption_tooltip, null, false);
        int id = R$id.iv_arrow_up;
        // Both views are looked up only to make sure the layout contains them. The binding keeps
        // just the root.
        AppCompatImageView arrowUp = (AppCompatImageView) m4.b_2.a(id, root);
        if (arrowUp != null) {
            id = R$id.tv_tooltip_text;
            TextView tooltipText = (TextView) m4.b_2.a(id, root);
            if (tooltipText != null) {
                return new RedemptionTooltipBinding((LinearLayout) root);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
