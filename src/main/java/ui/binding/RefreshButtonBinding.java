/*
 * Binds a LinearLayout holding a MaterialButton and a feedback TextView. bind casts the root, then
 * finds mb_refresh and then tv_feedback by ID. It returns the binding when both exist, and
 * otherwise throws naming the first missing one.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.R;

public final class RefreshButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton refreshButton;

    @NonNull
    public final TextView feedbackText;

    public RefreshButtonBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton refreshButton, @NonNull TextView feedbackText) {
        this.rootView = rootView;
        this.refreshButton = refreshButton;
        this.feedbackText = feedbackText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshButtonBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup. A root that is not a LinearLayout throws
        // ClassCastException even when both children exist.
        LinearLayout root = (LinearLayout) rootView;
        // id is reassigned before each search, so the failure message names whichever view was not
        // found first.
        int id = R.id.mb_refresh;
        MaterialButton refreshButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (refreshButton != null) {
            id = R.id.tv_feedback;
            TextView feedbackText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (feedbackText != null) {
                return new RefreshButtonBinding(root, refreshButton, feedbackText);
            }
        }
        // Reached only if a lookup returned null. The numeric id is turned into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
