package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class GoogleTrendItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNews;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatImageView ivUp;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvKeyword;

  @NonNull
  public final TextView tvMediaName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSearchCount;

  @NonNull
  public final TextView tvSearchCountChange;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  public GoogleTrendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNews,
      @NonNull ShapeableImageView ivCover,
      @NonNull AppCompatImageView ivUp,
      @NonNull View line,
      @NonNull TextView tvKeyword,
      @NonNull TextView tvMediaName,
      @NonNull TextView tvRank,
      @NonNull TextView tvSearchCount,
      @NonNull TextView tvSearchCountChange,
      @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clNews = clNews;
    this.ivCover = ivCover;
    this.ivUp = ivUp;
    this.line = line;
    this.tvKeyword = tvKeyword;
    this.tvMediaName = tvMediaName;
    this.tvRank = tvRank;
    this.tvSearchCount = tvSearchCount;
    this.tvSearchCountChange = tvSearchCountChange;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleTrendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleTrendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.google_trend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleTrendItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_news;
      ConstraintLayout clNews = ViewBindings.findChildViewById(rootView, id);
      if (clNews == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_up;
      AppCompatImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_keyword;
      TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_search_count;
      TextView tvSearchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCount == null) {
        break missingId;
      }

      id = R.id.tv_search_count_change;
      TextView tvSearchCountChange = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCountChange == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new GoogleTrendItemBinding((ConstraintLayout) rootView, clNews, ivCover, ivUp, line, tvKeyword, tvMediaName, tvRank, tvSearchCount, tvSearchCountChange, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
