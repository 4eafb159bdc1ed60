/*
 * Binds a LinearLayout root holding four image icons, two cards, a badge image, a text label and
 * an action image. bind looks the nine children up in a fixed order and either builds the binding
 * or throws a NullPointerException naming the first id it failed to find. There is no inflate
 * here, so the view must be created elsewhere.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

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

    @NonNull
    public final AppCompatImageView actionSummary;

    public IconGridBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageView iconOne,
            @NonNull AppCompatImageView iconTwo,
            @NonNull AppCompatImageView iconThree,
            @NonNull AppCompatImageView iconFour,
            @NonNull CardView cardOne,
            @NonNull CardView cardTwo,
            @NonNull AppCompatImageView badgeIcon,
            @NonNull TextView label,
            @NonNull AppCompatImageView actionSummary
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
        this.actionSummary = actionSummary;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static IconGridBinding bind(@NonNull View rootView) {
        // Holds the id being tried; it lives outside the labelled block so the error path after
        // break can read it.
        int id;
        missingId: {
            // Each id maps to the field of matching name, from icon_one to iconOne through
            // action_summary to actionSummary.
            id = R.id.icon_one;
            AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) break missingId;
            id = R.id.icon_two;
            AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) break missingId;
            id = R.id.icon_three;
            AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) break missingId;
            id = R.id.icon_four;
            AppCompatImageView iconFour = ViewBindings.findChildViewById(rootView, id);
            if (iconFour == null) break missingId;
            // findChildViewById infers its type from the variable, so a view of another class at
            // card_one throws ClassCastException here rather than returning null.
            id = R.id.card_one;
            CardView cardOne = ViewBindings.findChildViewById(rootView, id);
            if (cardOne == null) break missingId;
            id = R.id.card_two;
            CardView cardTwo = ViewBindings.findChildViewById(rootView, id);
            if (cardTwo == null) break missingId;
            id = R.id.badge_icon;
            AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) break missingId;
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) break missingId;
            id = R.id.action_summary;
            AppCompatImageView actionSummary = ViewBindings.findChildViewById(rootView, id);
            if (actionSummary == null) break missingId;
            // The root must be a LinearLayout; the nine views go in the order they were found,
            // which is the constructor's order.
            return new IconGridBinding((LinearLayout) rootView, iconOne, iconTwo, iconThree,
                    iconFour, cardOne, cardTwo, badgeIcon, label, actionSummary);
        }
        // Example: the four icons and card_one are found but card_two is missing, so id is
        // R.id.card_two and the message ends with that id's resource name. The remaining three ids
        // are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
