/*
 * View binding for the dialog_loading layout: a ConstraintLayout root and its TextView with id
 * label. inflate() expands the layout with no parent and hands the result to bind(), which finds
 * the label and wraps both views.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView label;

    public ConstraintTextBinding(@NonNull ConstraintLayout root, @NonNull TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ConstraintTextBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false means the root view is not added anywhere, and its
        // layout params are not resolved against a container.
        return bind(inflater.inflate(R.layout.dialog_loading, null, false));
    }

    @NonNull
    public static ConstraintTextBinding bind(@NonNull View rootView) {
        int id;
        // If the lookup fails, the code breaks out of the labeled block to the shared error path
        // below; a found label returns from inside the block.
        missingId: {
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ConstraintTextBinding((ConstraintLayout) rootView, label);
        }
        // Reached only when label is absent, so the message names the missing id by its resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
