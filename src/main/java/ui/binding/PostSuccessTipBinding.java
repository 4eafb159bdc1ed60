package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class PostSuccessTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View all;

  @NonNull
  public final CardView card;

  @NonNull
  public final ProgressBar loadBar;

  @NonNull
  public final View ms;

  @NonNull
  public final View news;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressAnimator;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvView;

  public PostSuccessTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull View all,
      @NonNull CardView card,
      @NonNull ProgressBar loadBar,
      @NonNull View ms,
      @NonNull View news,
      @NonNull ProgressBar progress,
      @NonNull ProgressBar progressAnimator,
      @NonNull TextView tvDesc,
      @NonNull TextView tvTitle,
      @NonNull TextView tvView) {
    this.rootView = rootView;
    this.all = all;
    this.card = card;
    this.loadBar = loadBar;
    this.ms = ms;
    this.news = news;
    this.progress = progress;
    this.progressAnimator = progressAnimator;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostSuccessTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostSuccessTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_success_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostSuccessTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.all;
      View all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.load_bar;
      ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
      if (loadBar == null) {
        break missingId;
      }

      id = R.id.ms;
      View ms = ViewBindings.findChildViewById(rootView, id);
      if (ms == null) {
        break missingId;
      }

      id = R.id.news;
      View news = ViewBindings.findChildViewById(rootView, id);
      if (news == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_animator;
      ProgressBar progressAnimator = ViewBindings.findChildViewById(rootView, id);
      if (progressAnimator == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      return new PostSuccessTipBinding((ConstraintLayout) rootView, all, card, loadBar, ms, news, progress, progressAnimator, tvDesc, tvTitle, tvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
