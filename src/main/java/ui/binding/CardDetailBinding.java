/*
 * inflate reads the layout resource with no parent and passes the root to bind. bind finds five
 * child views by ID, one after another, and constructs the binding from them. The first one not
 * found stops the search with a NullPointerException naming its resource.
 */
package ui.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a card with a title, a subtitle and two side panels. rootView, itemCity1 and itemCity2
 * are all ConstraintLayout, so only their position in the constructor separates them.
 */
public final class CardDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView actionClose;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ConstraintLayout itemCity1;

    @NonNull
    public final ConstraintLayout itemCity2;

    public CardDetailBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView actionClose, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ConstraintLayout itemCity1, @NonNull ConstraintLayout itemCity2) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.itemCity1 = itemCity1;
        this.itemCity2 = itemCity2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CardDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no parent layout params and is not attached. The
        // caller adds getRoot() wherever it is shown.
        return bind(inflater.inflate(R.layout.dialog_location_choose, null, false));
    }

    @NonNull
    public static CardDetailBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so after a break it names the first view not
        // found. The order action_close, title_text, subtitle_text, item_city1, item_city2
        // therefore decides which name is reported when several are missing.
        missingId: {
            id = R.id.action_close;
            MaterialCardView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.item_city1;
            // The ConstraintLayout type comes from the assignment, since findChildViewById is
            // generic. If a view with this ID has another type, the assignment throws
            // ClassCastException instead of taking the break.
            ConstraintLayout itemCity1 = ViewBindings.findChildViewById(rootView, id);
            if (itemCity1 == null) {
                break missingId;
            }

            id = R.id.item_city2;
            ConstraintLayout itemCity2 = ViewBindings.findChildViewById(rootView, id);
            if (itemCity2 == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded. The root must be a ConstraintLayout,
            // or the cast throws.
            return new CardDetailBinding((ConstraintLayout) rootView, actionClose, titleText, subtitleText, itemCity1, itemCity2);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
