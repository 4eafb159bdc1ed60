/*
 * Inflates the item_news_stylel_normal layout and resolves its required children into final fields
 * on a ConstraintLayout root, in one static inflate that does the lookups itself rather than
 * calling a separate bind. Twelve IDs are checked in a fixed order, ten found views are stored
 * along with the root, and the first missing ID ends the chain with a NullPointerException naming
 * it. The constructor also accepts views found elsewhere, and getRoot returns the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.AvatarView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.R;

public final class NewsStyleNormalBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView videoIconView;
    @NonNull
    public final AppCompatImageView checkView;
    @NonNull
    public final ShapeableImageView newsImageView;
    @NonNull
    public final ShapeableImageView newsImageTopView;
    @NonNull
    public final FrameLayout newsImageViewContainer;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView publishTimeView;
    @NonNull
    public final AvatarView sourceIconView;
    @NonNull
    public final TextView sourceNameView;
    @NonNull
    public final AppCompatImageView topNumView;

    /**
     * Several arguments share a type (three AppCompatImageViews, two ShapeableImageViews, three
     * TextViews), so argument order is the only guard against swapped references.
     */
    public NewsStyleNormalBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView videoIconView,
            @NonNull AppCompatImageView checkView, @NonNull ShapeableImageView newsImageView,
            @NonNull ShapeableImageView newsImageTopView, @NonNull FrameLayout newsImageViewContainer,
            @NonNull TextView titleView, @NonNull TextView publishTimeView, @NonNull AvatarView sourceIconView,
            @NonNull TextView sourceNameView, @NonNull AppCompatImageView topNumView) {
        this.rootView = rootView;
        this.videoIconView = videoIconView;
        this.checkView = checkView;
        this.newsImageView = newsImageView;
        this.newsImageTopView = newsImageTopView;
        this.newsImageViewContainer = newsImageViewContainer;
        this.titleView = titleView;
        this.publishTimeView = publishTimeView;
        this.sourceIconView = sourceIconView;
        this.sourceNameView = sourceNameView;
        this.topNumView = topNumView;
    }

    /**
     * parent is used only to resolve the root's layout parameters; the view is never attached
     * here, so the caller adds getRoot to a parent itself.
     */
    @NonNull
    public static NewsStyleNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_news_stylel_normal, parent, false);
        // id is set before each lookup, so on failure it still holds the ID whose lookup returned
        // null.
        int id;
        missingId: {
            // barrier and right_barrier are Barrier helpers that must exist for inflation to
            // succeed, yet neither is handed to the constructor.
            id = R.id.barrier;
            // A null here means the layout lacks that ID; a view with the ID but another type
            // throws ClassCastException at the cast instead of taking the missing path.
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(root, id);
            if (barrier != null) {
                id = R.id.img_video;
                AppCompatImageView videoIconView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                if (videoIconView != null) {
                    id = R.id.iv_check;
                    AppCompatImageView checkView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                    if (checkView != null) {
                        id = R.id.news_image;
                        ShapeableImageView newsImageView = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
                        if (newsImageView != null) {
                            id = R.id.news_image_top;
                            ShapeableImageView newsImageTopView = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
                            if (newsImageTopView != null) {
                                id = R.id.news_image_view;
                                // news_image_view resolves to a FrameLayout stored as
                                // newsImageViewContainer, distinct from the ShapeableImageView
                                // stored as newsImageView under news_image.
                                FrameLayout newsImageViewContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
                                if (newsImageViewContainer != null) {
                                    id = R.id.news_title;
                                    TextView titleView = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (titleView != null) {
                                        id = R.id.publish_time;
                                        TextView publishTimeView = (TextView) ViewBindings.findChildViewById(root, id);
                                        if (publishTimeView != null) {
                                            // Second Barrier check; as with the first, a null here
                                            // stops the chain.
                                            id = R.id.right_barrier;
                                            Barrier newsBarrier1 = (Barrier) ViewBindings.findChildViewById(root, id);
                                            if (newsBarrier1 != null) {
                                                id = R.id.source_icon;
                                                AvatarView sourceIconView = (AvatarView) ViewBindings.findChildViewById(root, id);
                                                if (sourceIconView != null) {
                                                    id = R.id.source_name;
                                                    TextView sourceNameView = (TextView) ViewBindings.findChildViewById(root, id);
                                                    if (sourceNameView != null) {
                                                        id = R.id.top_num;
                                                        AppCompatImageView topNumView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                                                        if (topNumView != null) {
                                                            // Reached only when all twelve lookups succeed; the
                                                            // inflated root must be a ConstraintLayout for the
                                                            // cast to pass.
                                                            return new NewsStyleNormalBinding((ConstraintLayout) root, videoIconView,
                                                                    checkView, newsImageView, newsImageTopView,
                                                                    newsImageViewContainer, titleView, publishTimeView,
                                                                    sourceIconView, sourceNameView, topNumView);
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
            // Any null in the chain lands here, since the full-success path returns above.
            break missingId;
        }
        // For example, if every lookup up to publish_time succeeds but right_barrier is missing,
        // id is R.id.right_barrier and getResourceName yields a package:id/right_barrier name for
        // the message.
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
