/*
 * Keeps references for a list row built on a constraint layout: an ivRead icon, left and right
 * images, a title block with its text, and a user avatar, name, info text and tag. The class only
 * stores the ten views passed to its constructor and returns the root. All content is set by the
 * caller through the fields.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

public final class NewsItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView ivRead;
    @NonNull
    public final ShapeableImageView leftImage;
    @NonNull
    public final ShapeableImageView rightImage;
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final ShapeableImageView userAvatar;
    @NonNull
    public final TextView userInfo;
    /**
     * userTag is an AppCompatTextView while the other text fields are plain TextView, so
     * AppCompat-specific calls apply to it without a cast.
     */
    @NonNull
    public final AppCompatTextView userTag;

    public NewsItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivRead,
            @NonNull ShapeableImageView leftImage, @NonNull ShapeableImageView rightImage,
            @NonNull ConstraintLayout titleLayout, @NonNull TextView tvTitle, @NonNull TextView tvUserName,
            @NonNull ShapeableImageView userAvatar,
            @NonNull TextView userInfo, @NonNull AppCompatTextView userTag) {
        this.rootView = rootView;
        this.ivRead = ivRead;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleLayout = titleLayout;
        this.tvTitle = tvTitle;
        this.tvUserName = tvUserName;
        this.userAvatar = userAvatar;
        this.userInfo = userInfo;
        this.userTag = userTag;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
