package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class InteractionViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View assigned;

  @NonNull
  public final View below;

  @NonNull
  public final RecyclerView commentClickListener;

  @NonNull
  public final ImageView icShare;

  @NonNull
  public final AppCompatImageView ivEmojiFirst;

  @NonNull
  public final AppCompatImageView ivEmojiSecond;

  @NonNull
  public final AppCompatImageView ivEmojiThird;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llReaction;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final View news;

  @NonNull
  public final ImageView setImageViewResource;

  @NonNull
  public final View setOnClickPendingIntent;

  @NonNull
  public final TextView setTextViewText;

  @NonNull
  public final View setViewVisibility;

  @NonNull
  public final View slots;

  @NonNull
  public final TextView tvEmoji;

  @NonNull
  public final TextView tvHintReact;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  @NonNull
  public final TextView tvCommentCount;

  public InteractionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View assigned,
      @NonNull View below,
      @NonNull RecyclerView commentClickListener,
      @NonNull ImageView icShare,
      @NonNull AppCompatImageView ivEmojiFirst,
      @NonNull AppCompatImageView ivEmojiSecond,
      @NonNull AppCompatImageView ivEmojiThird,
      @NonNull LinearLayout llComment,
      @NonNull LinearLayout llLike,
      @NonNull LinearLayout llReaction,
      @NonNull LinearLayout llShare,
      @NonNull View news,
      @NonNull ImageView setImageViewResource,
      @NonNull View setOnClickPendingIntent,
      @NonNull TextView setTextViewText,
      @NonNull View setViewVisibility,
      @NonNull View slots,
      @NonNull TextView tvEmoji,
      @NonNull TextView tvHintReact,
      @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatTextView tvLikeCount,
      @NonNull TextView tvCommentCount) {
    this.rootView = rootView;
    this.assigned = assigned;
    this.below = below;
    this.commentClickListener = commentClickListener;
    this.icShare = icShare;
    this.ivEmojiFirst = ivEmojiFirst;
    this.ivEmojiSecond = ivEmojiSecond;
    this.ivEmojiThird = ivEmojiThird;
    this.llComment = llComment;
    this.llLike = llLike;
    this.llReaction = llReaction;
    this.llShare = llShare;
    this.news = news;
    this.setImageViewResource = setImageViewResource;
    this.setOnClickPendingIntent = setOnClickPendingIntent;
    this.setTextViewText = setTextViewText;
    this.setViewVisibility = setViewVisibility;
    this.slots = slots;
    this.tvEmoji = tvEmoji;
    this.tvHintReact = tvHintReact;
    this.ivLike = ivLike;
    this.tvLikeCount = tvLikeCount;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InteractionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.interaction_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.assigned;
      View assigned = ViewBindings.findChildViewById(rootView, id);
      if (assigned == null) {
        break missingId;
      }

      id = R.id.below;
      View below = ViewBindings.findChildViewById(rootView, id);
      if (below == null) {
        break missingId;
      }

      id = R.id.comment_click_listener;
      RecyclerView commentClickListener = ViewBindings.findChildViewById(rootView, id);
      if (commentClickListener == null) {
        break missingId;
      }

      id = R.id.ic_share;
      ImageView icShare = ViewBindings.findChildViewById(rootView, id);
      if (icShare == null) {
        break missingId;
      }

      id = R.id.iv_emoji_first;
      AppCompatImageView ivEmojiFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiFirst == null) {
        break missingId;
      }

      id = R.id.iv_emoji_second;
      AppCompatImageView ivEmojiSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiSecond == null) {
        break missingId;
      }

      id = R.id.iv_emoji_third;
      AppCompatImageView ivEmojiThird = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiThird == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_reaction;
      LinearLayout llReaction = ViewBindings.findChildViewById(rootView, id);
      if (llReaction == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.news;
      View news = ViewBindings.findChildViewById(rootView, id);
      if (news == null) {
        break missingId;
      }

      id = R.id.set_image_view_resource;
      ImageView setImageViewResource = ViewBindings.findChildViewById(rootView, id);
      if (setImageViewResource == null) {
        break missingId;
      }

      id = R.id.set_on_click_pending_intent;
      View setOnClickPendingIntent = ViewBindings.findChildViewById(rootView, id);
      if (setOnClickPendingIntent == null) {
        break missingId;
      }

      id = R.id.set_text_view_text;
      TextView setTextViewText = ViewBindings.findChildViewById(rootView, id);
      if (setTextViewText == null) {
        break missingId;
      }

      id = R.id.set_view_visibility;
      View setViewVisibility = ViewBindings.findChildViewById(rootView, id);
      if (setViewVisibility == null) {
        break missingId;
      }

      id = R.id.slots;
      View slots = ViewBindings.findChildViewById(rootView, id);
      if (slots == null) {
        break missingId;
      }

      id = R.id.tv_emoji;
      TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = R.id.tv_hint_react;
      TextView tvHintReact = ViewBindings.findChildViewById(rootView, id);
      if (tvHintReact == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      AppCompatTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      return new InteractionViewBinding((ConstraintLayout) rootView, assigned, below, commentClickListener, icShare, ivEmojiFirst, ivEmojiSecond, ivEmojiThird, llComment, llLike, llReaction, llShare, news, setImageViewResource, setOnClickPendingIntent, setTextViewText, setViewVisibility, slots, tvEmoji, tvHintReact, ivLike, tvLikeCount, tvCommentCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
