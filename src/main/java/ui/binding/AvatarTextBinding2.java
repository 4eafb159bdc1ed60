/*
 * Holds the views of one layout that a caller has already located: a ConstraintLayout root, a
 * ShapeableImageView and two TextViews. getRoot returns the root, so code working through the
 * ViewBinding interface can attach or show the whole layout.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarTextBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvText;

    /**
     * Stores each argument as given, with no lookup or check; tvName and tvText share a type, so
     * passing them swapped still compiles.
     */
    public AvatarTextBinding2(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivAvatar, @NonNull TextView tvName,
            @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
