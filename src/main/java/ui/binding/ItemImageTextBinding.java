/*
 * Holds a ConstraintLayout root with a ShapeableImageView, a TextView and a divider View, all
 * passed in by the caller.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final TextView text;

    @NonNull
    public final View divider;

    /**
     * The TextView parameter is named code but stored as text; arguments go in the order image,
     * text, divider.
     */
    public ItemImageTextBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView image,
                                 @NonNull TextView code, @NonNull View divider) {
        this.root = root;
        this.image = image;
        this.text = code;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
