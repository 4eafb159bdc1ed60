/*
 * Inflates one comment item layout and wraps its ConstraintLayout root with eight required views:
 * a ShapeableImageView, a CommentLikeView, two AppCompatImageViews and four text views. inflate
 * looks up ten IDs in a fixed order and throws on the first one that is missing. A binding is
 * therefore returned only when the layout is complete. Two of the looked-up views, a LinearLayout
 * and a Space, are checked for presence but have no fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.CommentLikeView;
import androidx.viewbinding.ViewBindings;


public final class ItemCommentMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final CommentLikeView commentLikeView;

    @NonNull
    public final AppCompatImageView icHot;

    @NonNull
    public final AppCompatImageView ivVip;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView textAvatar;

    @NonNull
    public final TextView time;

    @NonNull
    public final AppCompatTextView tvMe;

    public ItemCommentMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView avatar, @NonNull CommentLikeView commentLikeView,
            @NonNull AppCompatImageView icHot, @NonNull AppCompatImageView ivVip,
            @NonNull TextView name, @NonNull TextView textAvatar, @NonNull TextView time,
            @NonNull AppCompatTextView tvMe) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.commentLikeView = commentLikeView;
        this.icHot = icHot;
        this.ivVip = ivVip;
        this.name = name;
        this.textAvatar = textAvatar;
        this.time = time;
        this.tvMe = tvMe;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Passes parent only for layout parameters and never attaches, so the caller must add
        // getRoot to a container itself; parent may be null.
        View root = inflater.inflate(R.layout.item_comment_main, parent, false);
        // The labeled block lets each failed lookup break to the error path while id still holds
        // the ID that was not found. For example, a missing time view leaves id equal to
        // R.id.time.
        int id;
        missingId:
        {
            id = R.id.avatar;
            ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.comment_like_view;
            CommentLikeView commentLikeView = (CommentLikeView) ViewBindings.findChildViewById(root, id);
            if (commentLikeView == null) {
                break missingId;
            }

            id = R.id.ic_hot;
            AppCompatImageView icHot = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (icHot == null) {
                break missingId;
            }

            // info must exist for inflate to succeed, even though no field stores it; removing it
            // from the layout makes inflate throw.
            id = R.id.info;
            LinearLayout info = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            AppCompatImageView ivVip = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(root, id);
            if (name == null) {
                break missingId;
            }

            // space is likewise required without being stored, so renaming or deleting it in the
            // layout breaks inflation.
            id = R.id.space;
            Space space = (Space) ViewBindings.findChildViewById(root, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.text_avatar;
            TextView textAvatar = (TextView) ViewBindings.findChildViewById(root, id);
            if (textAvatar == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = (TextView) ViewBindings.findChildViewById(root, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tv_me;
            AppCompatTextView tvMe = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (tvMe == null) {
                break missingId;
            }

            // Arguments follow lookup order without info and space. The root cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ItemCommentMainBinding((ConstraintLayout) root, avatar, commentLikeView,
                    icHot, ivVip, name, textAvatar, time, tvMe);
        }
        // Converts the numeric ID to its resource name so the exception message says which view is
        // missing.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
