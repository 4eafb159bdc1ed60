package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class PopCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View actionClose;

  @NonNull
  public final View btnComment;

  @NonNull
  public final View card;

  @NonNull
  public final View ivComment1;

  @NonNull
  public final View ivComment2;

  @NonNull
  public final View ivComment3;

  @NonNull
  public final View llComment1;

  @NonNull
  public final View llComment2;

  @NonNull
  public final View llComment3;

  @NonNull
  public final View newsContent;

  @NonNull
  public final View newsImage;

  @NonNull
  public final View newsImageTop;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvComment1;

  @NonNull
  public final TextView tvComment2;

  @NonNull
  public final TextView tvComment3;

  @NonNull
  public final TextView tvMediaName;

  @NonNull
  public final TextView tvTime;

  public PopCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionClose,
      @NonNull View btnComment,
      @NonNull View card,
      @NonNull View ivComment1,
      @NonNull View ivComment2,
      @NonNull View ivComment3,
      @NonNull View llComment1,
      @NonNull View llComment2,
      @NonNull View llComment3,
      @NonNull View newsContent,
      @NonNull View newsImage,
      @NonNull View newsImageTop,
      @NonNull TextView newsTitle,
      @NonNull View topLine,
      @NonNull TextView tvComment1,
      @NonNull TextView tvComment2,
      @NonNull TextView tvComment3,
      @NonNull TextView tvMediaName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.btnComment = btnComment;
    this.card = card;
    this.ivComment1 = ivComment1;
    this.ivComment2 = ivComment2;
    this.ivComment3 = ivComment3;
    this.llComment1 = llComment1;
    this.llComment2 = llComment2;
    this.llComment3 = llComment3;
    this.newsContent = newsContent;
    this.newsImage = newsImage;
    this.newsImageTop = newsImageTop;
    this.newsTitle = newsTitle;
    this.topLine = topLine;
    this.tvComment1 = tvComment1;
    this.tvComment2 = tvComment2;
    this.tvComment3 = tvComment3;
    this.tvMediaName = tvMediaName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_close;
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.btn_comment;
      View btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.iv_comment_1;
      View ivComment1 = ViewBindings.findChildViewById(rootView, id);
      if (ivComment1 == null) {
        break missingId;
      }

      id = R.id.iv_comment_2;
      View ivComment2 = ViewBindings.findChildViewById(rootView, id);
      if (ivComment2 == null) {
        break missingId;
      }

      id = R.id.iv_comment_3;
      View ivComment3 = ViewBindings.findChildViewById(rootView, id);
      if (ivComment3 == null) {
        break missingId;
      }

      id = R.id.ll_comment_1;
      View llComment1 = ViewBindings.findChildViewById(rootView, id);
      if (llComment1 == null) {
        break missingId;
      }

      id = R.id.ll_comment_2;
      View llComment2 = ViewBindings.findChildViewById(rootView, id);
      if (llComment2 == null) {
        break missingId;
      }

      id = R.id.ll_comment_3;
      View llComment3 = ViewBindings.findChildViewById(rootView, id);
      if (llComment3 == null) {
        break missingId;
      }

      id = R.id.news_content;
      View newsContent = ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }

      id = R.id.news_image;
      View newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_image_top;
      View newsImageTop = ViewBindings.findChildViewById(rootView, id);
      if (newsImageTop == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_comment_1;
      TextView tvComment1 = ViewBindings.findChildViewById(rootView, id);
      if (tvComment1 == null) {
        break missingId;
      }

      id = R.id.tv_comment_2;
      TextView tvComment2 = ViewBindings.findChildViewById(rootView, id);
      if (tvComment2 == null) {
        break missingId;
      }

      id = R.id.tv_comment_3;
      TextView tvComment3 = ViewBindings.findChildViewById(rootView, id);
      if (tvComment3 == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new PopCommentBinding((ConstraintLayout) rootView, actionClose, btnComment, card, ivComment1, ivComment2, ivComment3, llComment1, llComment2, llComment3, newsContent, newsImage, newsImageTop, newsTitle, topLine, tvComment1, tvComment2, tvComment3, tvMediaName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
