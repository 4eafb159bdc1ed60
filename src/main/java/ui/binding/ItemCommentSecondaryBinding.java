/*
 * Inflates a secondary comment row and binds its children in one step. Twelve ids are looked up in
 * a nested chain. The first one that finds nothing falls out of every enclosing if to a throw that
 * names it, so a binding exists only when all twelve views are present. Two of them, info and
 * space, are checked but not stored. The inflated root becomes rootView and is cast to
 * ConstraintLayout only at the very end.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.ReplyLikeView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemCommentSecondaryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatar;

    /**
     * Found under the comment_like_view id, so renaming that id or this lookup breaks the match
     * between them.
     */
    @NonNull
    public final ReplyLikeView likeView;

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
    public final AppCompatTextView meText;

    /**
     * Looked up by the tv_refer_content id.
     */
    @NonNull
    public final AppCompatTextView referContentText;

    @NonNull
    public final AppCompatTextView tvContent;

    public ItemCommentSecondaryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView avatar, @NonNull ReplyLikeView likeView,
            @NonNull AppCompatImageView vipIcon, @NonNull TextView nameText,
            @NonNull Space spaceBottom, @NonNull TextView avatarText, @NonNull TextView timeText,
            @NonNull AppCompatTextView meText, @NonNull AppCompatTextView referContentText,
            @NonNull AppCompatTextView tvContent) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.likeView = likeView;
        this.vipIcon = vipIcon;
        this.nameText = nameText;
        this.spaceBottom = spaceBottom;
        this.avatarText = avatarText;
        this.timeText = timeText;
        this.meText = meText;
        this.referContentText = referContentText;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * parent may be null. When it is given, it only supplies layout parameters for the root,
     * because the inflate call passes false and this method never attaches the row.
     */
    @NonNull
    public static ItemCommentSecondaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_comment_secondary, parent, false);
        // id is reassigned before each lookup, so when a check fails it still names the view that
        // was not found.
        int id = R.id.avatar;
        ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
        if (avatar != null) {
            id = R.id.comment_like_view;
            ReplyLikeView likeView = (ReplyLikeView) ViewBindings.findChildViewById(root, id);
            if (likeView != null) {
                // info must exist, although no field keeps it.
                id = R.id.info;
                LinearLayout info = (LinearLayout) ViewBindings.findChildViewById(root, id);
                if (info != null) {
                    id = R.id.iv_vip;
                    AppCompatImageView vipIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                    if (vipIcon != null) {
                        id = R.id.name;
                        TextView nameText = (TextView) ViewBindings.findChildViewById(root, id);
                        if (nameText != null) {
                            // Like info, space is required and then discarded.
                            id = R.id.space;
                            Space space = (Space) ViewBindings.findChildViewById(root, id);
                            if (space != null) {
                                id = R.id.space_bottom;
                                Space spaceBottom = (Space) ViewBindings.findChildViewById(root, id);
                                if (spaceBottom != null) {
                                    id = R.id.text_avatar;
                                    TextView avatarText = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (avatarText != null) {
                                        id = R.id.time;
                                        TextView timeText = (TextView) ViewBindings.findChildViewById(root, id);
                                        if (timeText != null) {
                                            id = R.id.tv_me;
                                            AppCompatTextView meText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                            if (meText != null) {
                                                id = R.id.tv_refer_content;
                                                AppCompatTextView referContentText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                if (referContentText != null) {
                                                    id = R.id.tv_content;
                                                    AppCompatTextView tvContent = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                                    // Only in this innermost check, with all twelve
                                                    // views found, is a binding built.
                                                    if (tvContent != null) {
                                                        // The root cast happens after every lookup succeeds,
                                                        // so a missing child is reported by id before any
                                                        // ClassCastException. meText, referContentText and
                                                        // tvContent share a type, as do nameText, avatarText
                                                        // and timeText, so reordering them here compiles but
                                                        // binds the wrong views.
                                                        return new ItemCommentSecondaryBinding((ConstraintLayout) root, avatar, likeView, vipIcon, nameText, spaceBottom, avatarText, timeText, meText, referContentText, tvContent);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed check leaves its if without returning and lands here. If avatar and
        // tv_content were both absent, the message names avatar, because avatar is checked first
        // and nothing after that check runs.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
