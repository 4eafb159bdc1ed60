/*
 * Inflates the activity_location layout, or wraps one already inflated, and resolves four required
 * children by ID into final fields on a ConstraintLayout root. inflate hands off to bind, and bind
 * either returns a full binding or throws, naming the first ID it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class CardListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView moreCityBtn;

    public CardListBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
            @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView,
            @NonNull TextView moreCityBtn) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.moreCityBtn = moreCityBtn;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static CardListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned View is the layout root itself, which bind needs;
        // passing parent still lets the root's layout_ attributes be resolved against it.
        View root = inflater.inflate(R.layout.activity_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardListBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup jump to one shared error path, and id holds
        // the ID being tried, so after a break it names the missing view.
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.more_city_btn;
            TextView moreCityBtn = ViewBindings.findChildViewById(rootView, id);
            if (moreCityBtn == null) {
                break missingId;
            }
            // Reached only when all four lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new CardListBinding((ConstraintLayout) rootView, cardView, linearLayout,
                    recyclerView, moreCityBtn);
        }
        // getResourceName gives the package:id/entry form, so a missing recycler_view yields a
        // message ending in id/recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
