/*
 * Holds the already-located views of one layout: a ConstraintLayout root, an AvatarView, a
 * ShapeableImageView and two TextViews. getRoot returns the root for callers that use the
 * ViewBinding interface.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.AvatarView;

public final class AvatarViewBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final ShapeableImageView avatarCover;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView textAge;

    /**
     * Parameter order differs from field order, because avatarCover comes before avatar. name and
     * textAge are both TextView, so swapping them compiles; each argument is stored unchanged.
     */
    public AvatarViewBinding2(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView avatarCover, @NonNull AvatarView avatar,
            @NonNull TextView name, @NonNull TextView textAge) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarCover = avatarCover;
        this.name = name;
        this.textAge = textAge;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
