/*
 * Checks that a constraint-layout root holds an image child with the empty_icon id, and wraps the
 * root once that check passes. bind is the only factory here. A missing image raises
 * NullPointerException naming the id, and a root of another layout type fails the cast at the end.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ImageOnlyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ImageOnlyBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageOnlyBinding bind(@NonNull View rootView) {
        int id = R.id.empty_icon;
        AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            // getResourceName turns the numeric id into its full resource name, so the error is
            // readable.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ImageOnlyBinding((ConstraintLayout) rootView, image);
    }
}
