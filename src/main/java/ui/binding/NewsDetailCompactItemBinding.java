/*
 * Inflates item_news_detail_style_compact under an optional parent and checks, in a fixed order,
 * that sixteen child views exist, from city_name to tv_type. Any one that cannot be found ends the
 * search and raises a NullPointerException with that view's resource name, so the layout and this
 * list of ids must stay in step. Once all are found, the binding keeps the root, the history-today
 * view and the hot comment view. It also keeps the line view as dividerView and the expandable
 * news content as contentView.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.ExpandableTextView;
import com.telrenia.android.localnews.widget.LikeShareView;
import com.telrenia.android.localnews.widget.NewsDetailHistoryTodayItemTop;
import com.telrenia.android.localnews.widget.interaction.InteractionHotCommentView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class NewsDetailCompactItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NewsDetailHistoryTodayItemTop historyTodayView;

  @NonNull
  public final InteractionHotCommentView hotCommentView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ExpandableTextView contentView;

  public NewsDetailCompactItemBinding(@NonNull ConstraintLayout root,
      @NonNull NewsDetailHistoryTodayItemTop historyTodayView,
      @NonNull InteractionHotCommentView hotCommentView, @NonNull View dividerView,
      @NonNull ExpandableTextView contentView) {
    this.root = root;
    this.historyTodayView = historyTodayView;
    this.hotCommentView = hotCommentView;
    this.dividerView = dividerView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static NewsDetailCompactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent is used only for layout params; the view is never attached here, so the returned
    // root has no parent until the caller adds it.
    View root = inflater.inflate(R.layout.item_news_detail_style_compact, parent, false);
    // id always holds the id most recently searched, which is the one reported if the block is
    // left through break.
    int id;
    missingId: {
      id = R.id.city_name;
      // Every id below must resolve for the binding to be built, including those whose views are
      // not stored in fields, such as city_name and dot.
      TextView cityName = (TextView) ViewBindings.findChildViewById(root, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.dot;
      // These casts throw ClassCastException rather than the missing-view error if a view with the
      // id exists but has another class.
      TextView dot = (TextView) ViewBindings.findChildViewById(root, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.history_today_view;
      NewsDetailHistoryTodayItemTop historyTodayView =
          (NewsDetailHistoryTodayItemTop) ViewBindings.findChildViewById(root, id);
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

      id = R.id.line;
      // line is kept as a plain View, so any view class with this id passes; it becomes
      // dividerView.
      View line = ViewBindings.findChildViewById(root, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.news_content;
      ExpandableTextView newsContent = (ExpandableTextView) ViewBindings.findChildViewById(root, id);
      if (newsContent == null) {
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

      id = R.id.tv_type;
      TextView tvType = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvType == null) {
        break missingId;
      }

      // Only these four views and the root go into the binding; field names differ from ids, so
      // line maps to dividerView and news_content to contentView.
      return new NewsDetailCompactItemBinding((ConstraintLayout) root, historyTodayView,
          hotCommentView, line, newsContent);
    }
    // Reached only through break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
