/*
 * Holds a news card's action views under a CardView root: like and comment icons with their
 * counts, a tag row and an action row. The constructor stores what it is given, and getRoot
 * returns the CardView.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemNewsCardBinding2 implements ViewBinding {
    @NonNull
    public final CardView root;

    @NonNull
    public final AppCompatImageView likeIcon;

    @NonNull
    public final AppCompatImageView commentIcon;

    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final TextView likeCount;

    @NonNull
    public final TextView commentCount;

    @NonNull
    public final LinearLayout actionLayout;

    /**
     * Three type pairs can be swapped without a compile error: likeIcon/commentIcon
     * (AppCompatImageView), likeCount/commentCount (TextView) and tagLayout/actionLayout
     * (LinearLayout). Pass each pair in parameter order.
     */
    public ItemNewsCardBinding2(@NonNull CardView root, @NonNull AppCompatImageView likeIcon,
                                @NonNull AppCompatImageView commentIcon, @NonNull LinearLayout tagLayout,
                                @NonNull TextView likeCount, @NonNull TextView commentCount,
                                @NonNull LinearLayout actionLayout) {
        this.root = root;
        this.likeIcon = likeIcon;
        this.commentIcon = commentIcon;
        this.tagLayout = tagLayout;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.actionLayout = actionLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
