package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding holding five image views, two CardView containers and a label. iconOne to iconFour and
 * badgeIcon share one type, so the constructor cannot catch them being passed in the wrong order.
 */
public final class IconGridBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final CardView cardOne;

    @NonNull
    public final CardView cardTwo;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final TextView label;

    /**
     * Argument order follows the field order; keep both in step when adding or removing a view.
     */
    public IconGridBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageView iconOne,
            @NonNull AppCompatImageView iconTwo,
            @NonNull AppCompatImageView iconThree,
            @NonNull AppCompatImageView iconFour,
            @NonNull CardView cardOne,
            @NonNull CardView cardTwo,
            @NonNull AppCompatImageView badgeIcon,
            @NonNull TextView label
    ) {
        this.rootView = rootView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.badgeIcon = badgeIcon;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
