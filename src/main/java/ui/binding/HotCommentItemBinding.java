/*
 * Binds an already inflated item whose ConstraintLayout root contains the required views,
 * including an InteractionHotCommentView, a LikeShareView and two ShapeableImageViews, into twelve
 * final typed fields. bind looks each ID up in a fixed order and builds the binding only if every
 * one is found; the first missing ID ends the chain and is reported in a NullPointerException. The
 * constructor can also be called directly with views found elsewhere, and getRoot returns the root
 * ConstraintLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.LikeShareView;
import com.telrenia.android.localnews.widget.interaction.InteractionHotCommentView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.R;

public final class HotCommentItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView cityNameView;
    @NonNull
    public final TextView dotView;
    @NonNull
    public final InteractionHotCommentView hotCommentView;
    @NonNull
    public final AppCompatImageView icLocationView;
    @NonNull
    public final AppCompatImageView ivTypeView;
    @NonNull
    public final LikeShareView likeShareView;
    @NonNull
    public final ShapeableImageView newsImageSmallView;
    @NonNull
    public final ShapeableImageView newsImageSmallTopView;
    @NonNull
    public final TextView newsTitleSmallView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView tvRelateView;
    /**
     * viewSmall is a second ConstraintLayout inside the layout, separate from rootView even though
     * both share a type.
     */
    @NonNull
    public final ConstraintLayout viewSmall;

    /**
     * Arguments are stored in the order given; several share a type (five TextViews, two
     * ShapeableImageViews, two AppCompatImageViews), so a swapped pair compiles and only shows up
     * as wrong content on screen.
     */
    public HotCommentItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cityNameView,
            @NonNull TextView dotView, @NonNull InteractionHotCommentView hotCommentView,
            @NonNull AppCompatImageView icLocationView, @NonNull AppCompatImageView ivTypeView,
            @NonNull LikeShareView likeShareView, @NonNull ShapeableImageView newsImageSmallView,
            @NonNull ShapeableImageView newsImageSmallTopView, @NonNull TextView newsTitleSmallView,
            @NonNull TextView timeView, @NonNull TextView tvRelateView, @NonNull ConstraintLayout viewSmall) {
        this.rootView = rootView;
        this.cityNameView = cityNameView;
        this.dotView = dotView;
        this.hotCommentView = hotCommentView;
        this.icLocationView = icLocationView;
        this.ivTypeView = ivTypeView;
        this.likeShareView = likeShareView;
        this.newsImageSmallView = newsImageSmallView;
        this.newsImageSmallTopView = newsImageSmallTopView;
        this.newsTitleSmallView = newsTitleSmallView;
        this.timeView = timeView;
        this.tvRelateView = tvRelateView;
        this.viewSmall = viewSmall;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Takes a view already inflated elsewhere; the class has no inflate, so the caller chooses the
     * layout and parent.
     */
    @NonNull
    public static HotCommentItemBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when the chain stops it still holds the ID that
        // returned null.
        int id;
        // Each found view opens the next nested check; a null at any depth skips the rest and
        // falls through to the break below, so no partial binding is ever built.
        missingId: {
            id = R.id.city_name;
            // findChildViewById returns null when no child has the ID; if a view with that ID has
            // another type, the cast throws ClassCastException instead.
            TextView cityNameView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cityNameView != null) {
                id = R.id.dot;
                TextView dotView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (dotView != null) {
                    id = R.id.hot_comment_view;
                    InteractionHotCommentView hotCommentView = (InteractionHotCommentView) ViewBindings.findChildViewById(rootView, id);
                    if (hotCommentView != null) {
                        id = R.id.ic_location;
                        AppCompatImageView icLocationView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (icLocationView != null) {
                            id = R.id.iv_type;
                            AppCompatImageView ivTypeView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ivTypeView != null) {
                                // layout_location must be present for bind to succeed, though it
                                // is not passed to the constructor.
                                id = R.id.layout_location;
                                ConstraintLayout layoutLocationView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (layoutLocationView != null) {
                                    id = R.id.like_share_view;
                                    LikeShareView likeShareView = (LikeShareView) ViewBindings.findChildViewById(rootView, id);
                                    if (likeShareView != null) {
                                        id = R.id.news_image_small;
                                        ShapeableImageView newsImageSmallView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (newsImageSmallView != null) {
                                            id = R.id.news_image_small_top;
                                            ShapeableImageView newsImageSmallTopView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (newsImageSmallTopView != null) {
                                                id = R.id.news_title_small;
                                                TextView newsTitleSmallView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (newsTitleSmallView != null) {
                                                    id = R.id.time;
                                                    TextView timeView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (timeView != null) {
                                                        id = R.id.tv_relate;
                                                        TextView tvRelateView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvRelateView != null) {
                                                            id = R.id.view_small;
                                                            ConstraintLayout viewSmall = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (viewSmall != null) {
                                                                // Returned only after all thirteen lookups succeed;
                                                                // the root cast requires the passed view to be a
                                                                // ConstraintLayout.
                                                                return new HotCommentItemBinding((ConstraintLayout) rootView, cityNameView,
                                                                        dotView, hotCommentView, icLocationView,
                                                                        ivTypeView, likeShareView, newsImageSmallView,
                                                                        newsImageSmallTopView, newsTitleSmallView,
                                                                        timeView, tvRelateView, viewSmall);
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
            }
            // Reached only through a failed lookup, since the fully successful path returns above.
            break missingId;
        }
        // getResourceName turns the numeric ID into its package:id/entry name; for example, if
        // city_name, dot and hot_comment_view are found but ic_location is not, id is still
        // R.id.ic_location and the message ends with id/ic_location.
        String name = rootView.getResources().getResourceName(id);
        // A layout without a required view surfaces as this NullPointerException; callers never
        // get a null binding back.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
