/*
 * Holds the views of a comment row: a ConstraintLayout root, name and time text, a divider, an
 * InteractionHotCommentView, a content LinearLayout, avatar and badge images, and like, reply and
 * share text views. Construction does no lookup; the caller passes views it has already found, and
 * getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.interaction.InteractionHotCommentView;
import androidx.viewbinding.ViewBinding;

public final class HotCommentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final View divider;

    @NonNull
    public final InteractionHotCommentView interactionView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final ShapeableImageView badgeImage;

    @NonNull
    public final TextView likeCount;

    @NonNull
    public final TextView replyCount;

    @NonNull
    public final TextView shareText;

    /**
     * Each argument is stored by position. nameText, timeText, likeCount, replyCount and shareText
     * are all TextView, and avatar and badgeImage are both ShapeableImageView. A wrong order
     * therefore still compiles but binds the wrong view.
     */
    public HotCommentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText, @NonNull TextView timeText, @NonNull View divider, @NonNull InteractionHotCommentView interactionView, @NonNull LinearLayout contentLayout, @NonNull ShapeableImageView avatar, @NonNull ShapeableImageView badgeImage, @NonNull TextView likeCount, @NonNull TextView replyCount, @NonNull TextView shareText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.timeText = timeText;
        this.divider = divider;
        this.interactionView = interactionView;
        this.contentLayout = contentLayout;
        this.avatar = avatar;
        this.badgeImage = badgeImage;
        this.likeCount = likeCount;
        this.replyCount = replyCount;
        this.shareText = shareText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
