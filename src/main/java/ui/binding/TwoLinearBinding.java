/*
 * Binds an inflated LinearLayout root to three inner LinearLayouts and a TextView, actionRevoke,
 * found by ID. bind checks linear_layout, left_layout, right_layout and action_revoke in that
 * order and either builds the binding or throws naming the first missing ID; getRoot then returns
 * the root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class TwoLinearBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final TextView actionRevoke;

    /**
     * Four of the five arguments are LinearLayouts, so a reordering still compiles.
     */
    public TwoLinearBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout, @NonNull TextView actionRevoke) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.actionRevoke = actionRevoke;
    }

    /** Binds pop_action_revoke. */
    @NonNull
    public static TwoLinearBinding bind(@NonNull View rootView) {
        int id;
        // id holds the ID of the lookup in progress, so a break leaves it on the view that was not
        // found.
        missingId: {
            id = R.id.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.left_layout;
            LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }
            id = R.id.right_layout;
            LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }
            id = R.id.action_revoke;
            TextView actionRevoke = ViewBindings.findChildViewById(rootView, id);
            if (actionRevoke == null) {
                break missingId;
            }
            // The root itself must be a LinearLayout, otherwise this cast throws
            // ClassCastException.
            return new TwoLinearBinding((LinearLayout) rootView, linearLayout, leftLayout, rightLayout, actionRevoke);
        }
        // For example, a layout lacking right_layout leaves id at R.id.right_layout, and the
        // message ends with its id/right_layout resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
