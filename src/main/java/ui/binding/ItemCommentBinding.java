/*
 * Binds a comment row that is already inflated. It looks up each required child by id inside the
 * given root and stores the ones it keeps as typed fields. Lookups run in a fixed order inside a
 * labeled block, and the first one that returns null breaks out to a throw that names that id. So
 * either every required view is present or no binding exists. The root itself serves as both
 * rootView and contentLayout, and the caller must inflate the layout first.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemCommentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatar;

    /**
     * Refers to the same object as rootView, not to a nested layout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView vipIcon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final Space spaceBottom;

    @NonNull
    public final TextView avatarText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final AppCompatTextView commentText;

    @NonNull
    public final AppCompatTextView meText;

    public ItemCommentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView avatar, @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatImageView vipIcon, @NonNull TextView nameText,
            @NonNull Space spaceBottom, @NonNull TextView avatarText, @NonNull TextView timeText,
            @NonNull AppCompatTextView commentText, @NonNull AppCompatTextView meText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.contentLayout = contentLayout;
        this.vipIcon = vipIcon;
        this.nameText = nameText;
        this.spaceBottom = spaceBottom;
        this.avatarText = avatarText;
        this.timeText = timeText;
        this.commentText = commentText;
        this.meText = meText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id set to the lookup that failed, and the code after the block turns
        // that id into the exception message.
        missingId: {
            id = R.id.avatar;
            ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // The root is cast here, in the middle of the chain, so a wrong root type fails only
            // when the avatar exists. If the avatar is missing, the missing-view error comes
            // first.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // info must exist for bind to succeed, yet no field stores it. Removing it from the
            // layout makes bind throw even though no field depends on it.
            id = R.id.info;
            LinearLayout info = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            AppCompatImageView vipIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (vipIcon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // Like info, space is required but is not kept as a field.
            id = R.id.space;
            Space space = (Space) ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.space_bottom;
            Space spaceBottom = (Space) ViewBindings.findChildViewById(rootView, id);
            if (spaceBottom == null) {
                break missingId;
            }

            id = R.id.text_avatar;
            TextView avatarText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (avatarText == null) {
                break missingId;
            }

            id = R.id.time;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            AppCompatTextView commentText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (commentText == null) {
                break missingId;
            }

            // The order of these lookups decides which id is reported when several views are
            // missing. If both time and tv_me are absent, the message names time.
            id = R.id.tv_me;
            AppCompatTextView meText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (meText == null) {
                break missingId;
            }

            // The argument order must match the constructor. nameText, avatarText and timeText are
            // all TextView, so swapping any two still compiles but binds the wrong view.
            return new ItemCommentBinding((ConstraintLayout) rootView, avatar, contentLayout, vipIcon, nameText, spaceBottom, avatarText, timeText, commentText, meText);
        }
        // Reached only through a break, with id holding the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
