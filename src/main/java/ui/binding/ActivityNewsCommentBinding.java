package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.R;

public final class ActivityNewsCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View android;

  @NonNull
  public final LottieAnimationView animatorSet;

  @NonNull
  public final View choice;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clRootContent;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final View e;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final View ex;

  @NonNull
  public final View guide;

  @NonNull
  public final View invalid;

  @NonNull
  public final View isNullOrEmpty;

  @NonNull
  public final ImageView ivAddPost;

  @NonNull
  public final ImageView ivBig;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivSmall;

  @NonNull
  public final View kotlin;

  @NonNull
  public final View matches;

  @NonNull
  public final View news;

  @NonNull
  public final View out;

  @NonNull
  public final TextView replyName;

  @NonNull
  public final View requested;

  @NonNull
  public final View spannable;

  @NonNull
  public final View starts;

  @NonNull
  public final View tapped;

  @NonNull
  public final TextView text;

  @NonNull
  public final View trim;

  @NonNull
  public final TextView tvGuid;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View vGuid;

  @NonNull
  public final View viewAddPostClick;

  @NonNull
  public final View viewLocationClick;

  public ActivityNewsCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View android,
      @NonNull LottieAnimationView animatorSet,
      @NonNull View choice,
      @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clRootContent,
      @NonNull TextView commentText,
      @NonNull View e,
      @NonNull EditText etComment,
      @NonNull View ex,
      @NonNull View guide,
      @NonNull View invalid,
      @NonNull View isNullOrEmpty,
      @NonNull ImageView ivAddPost,
      @NonNull ImageView ivBig,
      @NonNull ImageView ivLocation,
      @NonNull ImageView ivSmall,
      @NonNull View kotlin,
      @NonNull View matches,
      @NonNull View news,
      @NonNull View out,
      @NonNull TextView replyName,
      @NonNull View requested,
      @NonNull View spannable,
      @NonNull View starts,
      @NonNull View tapped,
      @NonNull TextView text,
      @NonNull View trim,
      @NonNull TextView tvGuid,
      @NonNull TextView tvSend,
      @NonNull TextView tvTip,
      @NonNull View vGuid,
      @NonNull View viewAddPostClick,
      @NonNull View viewLocationClick) {
    this.rootView = rootView;
    this.android = android;
    this.animatorSet = animatorSet;
    this.choice = choice;
    this.clContent = clContent;
    this.clRootContent = clRootContent;
    this.commentText = commentText;
    this.e = e;
    this.etComment = etComment;
    this.ex = ex;
    this.guide = guide;
    this.invalid = invalid;
    this.isNullOrEmpty = isNullOrEmpty;
    this.ivAddPost = ivAddPost;
    this.ivBig = ivBig;
    this.ivLocation = ivLocation;
    this.ivSmall = ivSmall;
    this.kotlin = kotlin;
    this.matches = matches;
    this.news = news;
    this.out = out;
    this.replyName = replyName;
    this.requested = requested;
    this.spannable = spannable;
    this.starts = starts;
    this.tapped = tapped;
    this.text = text;
    this.trim = trim;
    this.tvGuid = tvGuid;
    this.tvSend = tvSend;
    this.tvTip = tvTip;
    this.vGuid = vGuid;
    this.viewAddPostClick = viewAddPostClick;
    this.viewLocationClick = viewLocationClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.android;
      View android = ViewBindings.findChildViewById(rootView, id);
      if (android == null) {
        break missingId;
      }

      id = R.id.animator_set;
      LottieAnimationView animatorSet = ViewBindings.findChildViewById(rootView, id);
      if (animatorSet == null) {
        break missingId;
      }

      id = R.id.choice;
      View choice = ViewBindings.findChildViewById(rootView, id);
      if (choice == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_root_content;
      ConstraintLayout clRootContent = ViewBindings.findChildViewById(rootView, id);
      if (clRootContent == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.ex;
      View ex = ViewBindings.findChildViewById(rootView, id);
      if (ex == null) {
        break missingId;
      }

      id = R.id.guide;
      View guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.invalid;
      View invalid = ViewBindings.findChildViewById(rootView, id);
      if (invalid == null) {
        break missingId;
      }

      id = R.id.is_null_or_empty;
      View isNullOrEmpty = ViewBindings.findChildViewById(rootView, id);
      if (isNullOrEmpty == null) {
        break missingId;
      }

      id = R.id.iv_add_post;
      ImageView ivAddPost = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPost == null) {
        break missingId;
      }

      id = R.id.iv_big;
      ImageView ivBig = ViewBindings.findChildViewById(rootView, id);
      if (ivBig == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_small;
      ImageView ivSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivSmall == null) {
        break missingId;
      }

      id = R.id.kotlin;
      View kotlin = ViewBindings.findChildViewById(rootView, id);
      if (kotlin == null) {
        break missingId;
      }

      id = R.id.matches;
      View matches = ViewBindings.findChildViewById(rootView, id);
      if (matches == null) {
        break missingId;
      }

      id = R.id.news;
      View news = ViewBindings.findChildViewById(rootView, id);
      if (news == null) {
        break missingId;
      }

      id = R.id.out;
      View out = ViewBindings.findChildViewById(rootView, id);
      if (out == null) {
        break missingId;
      }

      id = R.id.reply_name;
      TextView replyName = ViewBindings.findChildViewById(rootView, id);
      if (replyName == null) {
        break missingId;
      }

      id = R.id.requested;
      View requested = ViewBindings.findChildViewById(rootView, id);
      if (requested == null) {
        break missingId;
      }

      id = R.id.spannable;
      View spannable = ViewBindings.findChildViewById(rootView, id);
      if (spannable == null) {
        break missingId;
      }

      id = R.id.starts;
      View starts = ViewBindings.findChildViewById(rootView, id);
      if (starts == null) {
        break missingId;
      }

      id = R.id.tapped;
      View tapped = ViewBindings.findChildViewById(rootView, id);
      if (tapped == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.trim;
      View trim = ViewBindings.findChildViewById(rootView, id);
      if (trim == null) {
        break missingId;
      }

      id = R.id.tv_guid;
      TextView tvGuid = ViewBindings.findChildViewById(rootView, id);
      if (tvGuid == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v_guid;
      View vGuid = ViewBindings.findChildViewById(rootView, id);
      if (vGuid == null) {
        break missingId;
      }

      id = R.id.view_add_post_click;
      View viewAddPostClick = ViewBindings.findChildViewById(rootView, id);
      if (viewAddPostClick == null) {
        break missingId;
      }

      id = R.id.view_location_click;
      View viewLocationClick = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationClick == null) {
        break missingId;
      }

      return new ActivityNewsCommentBinding((ConstraintLayout) rootView, android, animatorSet, choice, clContent, clRootContent, commentText, e, etComment, ex, guide, invalid, isNullOrEmpty, ivAddPost, ivBig, ivLocation, ivSmall, kotlin, matches, news, out, replyName, requested, spannable, starts, tapped, text, trim, tvGuid, tvSend, tvTip, vGuid, viewAddPostClick, viewLocationClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
