/*
 * Holds an image item's views: a ConstraintLayout root, an icon, a ShapeableImageView and a title
 * TextView. All are passed to the constructor, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final TextView titleView;

    /**
     * ShapeableImageView extends AppCompatImageView, so an imageView instance also compiles in the
     * iconView slot. Keep the two in parameter order.
     */
    public ItemImageBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView iconView,
                             @NonNull ShapeableImageView imageView, @NonNull TextView titleView) {
        this.root = root;
        this.iconView = iconView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
