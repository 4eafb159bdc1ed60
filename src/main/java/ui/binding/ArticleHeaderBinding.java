/*
 * Holds the views of an article header: a ConstraintLayout root with an avatar image, two inner
 * ConstraintLayouts, a LinearLayout and two text views. There is no lookup code. A caller builds
 * the binding by passing every view to the constructor, and getRoot hands back the root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ArticleHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * titleText and subtitleText are both TextView, and topLayout and bottomLayout are both
     * ConstraintLayout, so swapping either pair at a call site still compiles.
     */
    public ArticleHeaderBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView avatarImage, @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout bottomLayout, @NonNull LinearLayout listLayout, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.listLayout = listLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
