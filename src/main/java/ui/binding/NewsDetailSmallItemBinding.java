/*
 * Inflates the small-style news detail item and returns a binding with its ConstraintLayout root
 * and ten child views. Unlike the bind-based classes here, all lookup lives inside inflate: each
 * of sixteen ids is searched in turn through nested if blocks. The binding is built only at the
 * innermost level, once every lookup has returned non-null. Six of those views (iv_type,
 * news_image_small, news_image_small_top, news_title_small, tv_relate and view_small) must be
 * present for inflate to succeed, though the binding keeps no field for them.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.ExpandableTextView;
import com.telrenia.android.localnews.widget.LikeShareView;
import com.telrenia.android.localnews.widget.NewsDetailHistoryTodayItemTop;
import com.telrenia.android.localnews.widget.interaction.InteractionHotCommentView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class NewsDetailSmallItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cityName;

    /**
     * Looked up under the id dot.
     */
    @NonNull
    public final TextView dotView;

    @NonNull
    public final NewsDetailHistoryTodayItemTop historyTodayView;

    @NonNull
    public final InteractionHotCommentView hotCommentView;

    /**
     * Looked up under the id ic_location.
     */
    @NonNull
    public final AppCompatImageView locationIcon;

    /**
     * Looked up under the id layout_location.
     */
    @NonNull
    public final ConstraintLayout locationLayout;

    @NonNull
    public final LikeShareView likeShareView;

    /**
     * Looked up under the id line and stored under this name.
     */
    @NonNull
    public final View divider;

    /**
     * Looked up under the id news_content.
     */
    @NonNull
    public final ExpandableTextView contentView;

    @NonNull
    public final TextView timeView;

    public NewsDetailSmallItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cityName,
            @NonNull TextView dotView, @NonNull NewsDetailHistoryTodayItemTop historyTodayView,
            @NonNull InteractionHotCommentView hotCommentView,
            @NonNull AppCompatImageView locationIcon, @NonNull ConstraintLayout locationLayout,
            @NonNull LikeShareView likeShareView, @NonNull View divider,
            @NonNull ExpandableTextView contentView, @NonNull TextView timeView) {
        this.rootView = rootView;
        this.cityName = cityName;
        this.dotView = dotView;
        this.historyTodayView = historyTodayView;
        this.hotCommentView = hotCommentView;
        this.locationIcon = locationIcon;
        this.locationLayout = locationLayout;
        this.likeShareView = likeShareView;
        this.divider = divider;
        this.contentView = contentView;
        this.timeView = timeView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * There is no attachToParent flag: the layout is always inflated detached. If parent is given,
     * it is used only to generate the root's LayoutParams, so the caller must add getRoot to a
     * container itself.
     */
    @NonNull
    public static NewsDetailSmallItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Fixed at false rather than taken as a parameter, so this method never attaches the root.
        final boolean attachToParent = false;
        final View root = inflater.inflate(R.layout.item_news_detail_style_small, parent, attachToParent);
        // Reassigned before each lookup so that when a check fails, id still holds that view's id
        // for the message after the nested blocks.
        int id;
        id = R.id.city_name;
        // Each cast is to the field's declared type. findChildViewById returns null for an absent
        // id, but a present view of a different class would throw ClassCastException here instead
        // of reaching the missing-view message.
        final TextView cityName = (TextView) ViewBindings.findChildViewById(root, id);
        if (cityName != null) {
            id = R.id.dot;
            final TextView dotView = (TextView) ViewBindings.findChildViewById(root, id);
            if (dotView != null) {
                id = R.id.history_today_view;
                final NewsDetailHistoryTodayItemTop historyTodayView = (NewsDetailHistoryTodayItemTop) ViewBindings.findChildViewById(root, id);
                if (historyTodayView != null) {
                    id = R.id.hot_comment_view;
                    final InteractionHotCommentView hotCommentView = (InteractionHotCommentView) ViewBindings.findChildViewById(root, id);
                    if (hotCommentView != null) {
                        id = R.id.ic_location;
                        final AppCompatImageView locationIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                        if (locationIcon != null) {
                            id = R.id.iv_type;
                            // A null here ends inflate with the missing-view exception even though
                            // no field holds this view.
                            final AppCompatImageView ivType = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                            if (ivType != null) {
                                id = R.id.layout_location;
                                final ConstraintLayout locationLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                if (locationLayout != null) {
                                    id = R.id.like_share_view;
                                    final LikeShareView likeShareView = (LikeShareView) ViewBindings.findChildViewById(root, id);
                                    if (likeShareView != null) {
                                        id = R.id.line;
                                        // Typed as plain View, so a view of any class with this id
                                        // satisfies the check; it becomes the divider field.
                                        final View line = ViewBindings.findChildViewById(root, id);
                                        if (line != null) {
                                            id = R.id.news_content;
                                            final ExpandableTextView newsContent = (ExpandableTextView) ViewBindings.findChildViewById(root, id);
                                            if (newsContent != null) {
                                                id = R.id.news_image_small;
                                                // This lookup and the five after it are presence
                                                // checks only; their views are not passed to the
                                                // constructor.
                                                final ShapeableImageView newsImageSmall = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
                                                if (newsImageSmall != null) {
                                                    id = R.id.news_image_small_top;
                                                    final ShapeableImageView newsImageSmallTop = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
                                                    if (newsImageSmallTop != null) {
                                                        id = R.id.news_title_small;
                                                        final TextView newsTitleSmall = (TextView) ViewBindings.findChildViewById(root, id);
                                                        if (newsTitleSmall != null) {
                                                            id = R.id.time;
                                                            final TextView time = (TextView) ViewBindings.findChildViewById(root, id);
                                                            if (time != null) {
                                                                id = R.id.tv_relate;
                                                                final TextView tvRelate = (TextView) ViewBindings.findChildViewById(root, id);
                                                                if (tvRelate != null) {
                                                                    id = R.id.view_small;
                                                                    final ConstraintLayout viewSmall = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                                                    if (viewSmall != null) {
                                                                        // Reached only when all sixteen lookups succeeded.
                                                                        // The constructor receives ten of them in field
                                                                        // order, with line as divider, newsContent as
                                                                        // contentView and time as timeView. The cast
                                                                        // requires the inflated root to be a
                                                                        // ConstraintLayout.
                                                                        return new NewsDetailSmallItemBinding((ConstraintLayout) root, cityName, dotView, historyTodayView, hotCommentView, locationIcon, locationLayout, likeShareView, line, newsContent, time);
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
                }
            }
        }
        // Reached whenever a check failed. For example, if like_share_view is missing, id equals
        // R.id.like_share_view here and the lookups after it were never run, so the message names
        // only the first absent view in this order.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
