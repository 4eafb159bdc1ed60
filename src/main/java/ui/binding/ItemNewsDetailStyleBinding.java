/*
 * Inflates the item_news_detail_style layout and checks that every required child view exists
 * before building a binding that keeps the root plus three of those children. A single inflate
 * method does both jobs: it inflates with the given parent for layout params, walks a fixed list
 * of IDs with findChildViewById, casts each result to its expected type, then constructs the
 * binding. The first absent view ends the walk and raises an exception naming it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.ExpandableTextView;
import com.telrenia.android.localnews.widget.LikeShareView;
import com.telrenia.android.localnews.widget.NewsDetailHistoryTodayItemTop;
import com.telrenia.android.localnews.widget.interaction.InteractionHotCommentView;
import androidx.viewbinding.ViewBindings;

public final class ItemNewsDetailStyleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NewsDetailHistoryTodayItemTop historyTodayView;

    @NonNull
    public final InteractionHotCommentView hotCommentView;

    @NonNull
    public final ExpandableTextView newsContent;

    /**
     * Takes the root and the three kept children; callers using it directly skip the ID checks
     * that inflate performs.
     */
    public ItemNewsDetailStyleBinding(@NonNull ConstraintLayout root,
                                       @NonNull NewsDetailHistoryTodayItemTop historyTodayView,
                                       @NonNull InteractionHotCommentView hotCommentView,
                                       @NonNull ExpandableTextView newsContent) {
        this.root = root;
        this.historyTodayView = historyTodayView;
        this.hotCommentView = hotCommentView;
        this.newsContent = newsContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * There is no attach flag: the view is never added to parent, which only shapes its layout
     * params and may be null.
     */
    @NonNull
    public static ItemNewsDetailStyleBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_news_detail_style, parent, false);
        // Holds the ID of the view currently being checked, so after a break it points at the
        // missing one.
        int id;
        // Every required child must be present; the first missing one is reported by its resource name.
        missingId: {
            id = R.id.city_name;
            // The cast happens before the null check; a null result casts harmlessly, but a view
            // of another type under this ID throws ClassCastException instead of the missing-view
            // error.
            TextView cityName = (TextView) ViewBindings.findChildViewById(root, id);
            if (cityName == null) {
                break missingId;
            }

            // Like most views checked here, cover_content must exist but is not passed to the
            // constructor, so removing it from the layout still makes inflation fail.
            id = R.id.cover_content;
            LinearLayout coverContent = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (coverContent == null) {
                break missingId;
            }

            id = R.id.cover_line;
            // Barrier is a ConstraintLayout helper view, so it is found by ID like any widget and
            // must be declared in the layout.
            Barrier coverLine = (Barrier) ViewBindings.findChildViewById(root, id);
            if (coverLine == null) {
                break missingId;
            }

            id = R.id.dot;
            TextView dot = (TextView) ViewBindings.findChildViewById(root, id);
            if (dot == null) {
                break missingId;
            }

            id = R.id.history_today_view;
            // First of the three children that the binding keeps.
            NewsDetailHistoryTodayItemTop historyTodayView = (NewsDetailHistoryTodayItemTop) ViewBindings.findChildViewById(root, id);
            if (historyTodayView == null) {
                break missingId;
            }

            id = R.id.hot_comment_view;
            InteractionHotCommentView hotCommentView = (InteractionHotCommentView) ViewBindings.findChildViewById(root, id);
            if (hotCommentView == null) {
                break missingId;
            }

            id = R.id.ic_location;
            AppCompatImageView icLocation = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (icLocation == null) {
                break missingId;
            }

            id = R.id.iv_type;
            AppCompatImageView ivType = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.layout_location;
            ConstraintLayout layoutLocation = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (layoutLocation == null) {
                break missingId;
            }

            id = R.id.like_share_view;
            LikeShareView likeShareView = (LikeShareView) ViewBindings.findChildViewById(root, id);
            if (likeShareView == null) {
                break missingId;
            }

            id = R.id.mb_editor;
            MaterialButton mbEditor = (MaterialButton) ViewBindings.findChildViewById(root, id);
            if (mbEditor == null) {
                break missingId;
            }

            id = R.id.news_content;
            // Third kept child; the checks run in this fixed order, so if both news_content and
            // time are missing the error names news_content.
            ExpandableTextView newsContent = (ExpandableTextView) ViewBindings.findChildViewById(root, id);
            if (newsContent == null) {
                break missingId;
            }

            id = R.id.news_image;
            ShapeableImageView newsImage = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
            if (newsImage == null) {
                break missingId;
            }

            id = R.id.news_image_top;
            ShapeableImageView newsImageTop = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
            if (newsImageTop == null) {
                break missingId;
            }

            id = R.id.news_title;
            TextView newsTitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (newsTitle == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = (TextView) ViewBindings.findChildViewById(root, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tv_relate;
            TextView tvRelate = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvRelate == null) {
                break missingId;
            }

            id = R.id.view_big;
            ConstraintLayout viewBig = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (viewBig == null) {
                break missingId;
            }

            // Only the root, historyTodayView, hotCommentView and newsContent reach the binding;
            // the root cast throws if the layout's top view is not a ConstraintLayout.
            return new ItemNewsDetailStyleBinding((ConstraintLayout) root, historyTodayView,
                    hotCommentView, newsContent);
        }
        // getResourceName gives the full package:type/entry form of the ID for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
