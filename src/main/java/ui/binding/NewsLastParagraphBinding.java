package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.interaction.InteractionView;

public final class NewsLastParagraphBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommentLineBinding commentLayout;

  @NonNull
  public final InteractionView likeShareBottomView;

  @NonNull
  public final InteractionView likeShareView;

  @NonNull
  public final TextView moreContent;

  @NonNull
  public final TextView tvAngry;

  @NonNull
  public final TextView tvHappy;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvSurprise;

  @NonNull
  public final TextView tvSweat;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final TextView labelLike;

  @NonNull
  public final AppCompatImageView ivAngry;

  @NonNull
  public final TextView labelAngry;

  @NonNull
  public final AppCompatImageView ivHappy;

  @NonNull
  public final TextView labelInterest;

  @NonNull
  public final AppCompatImageView ivSurprise;

  @NonNull
  public final TextView labelSurprise;

  @NonNull
  public final AppCompatImageView ivSweat;

  @NonNull
  public final TextView labelNoInterest;

  @NonNull
  public final RecyclerView tags;

  public NewsLastParagraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentLineBinding commentLayout,
      @NonNull InteractionView likeShareBottomView,
      @NonNull InteractionView likeShareView,
      @NonNull TextView moreContent,
      @NonNull TextView tvAngry,
      @NonNull TextView tvHappy,
      @NonNull TextView tvLike,
      @NonNull TextView tvSurprise,
      @NonNull TextView tvSweat,
      @NonNull AppCompatImageView ivLike,
      @NonNull TextView labelLike,
      @NonNull AppCompatImageView ivAngry,
      @NonNull TextView labelAngry,
      @NonNull AppCompatImageView ivHappy,
      @NonNull TextView labelInterest,
      @NonNull AppCompatImageView ivSurprise,
      @NonNull TextView labelSurprise,
      @NonNull AppCompatImageView ivSweat,
      @NonNull TextView labelNoInterest,
      @NonNull RecyclerView tags) {
    this.rootView = rootView;
    this.commentLayout = commentLayout;
    this.likeShareBottomView = likeShareBottomView;
    this.likeShareView = likeShareView;
    this.moreContent = moreContent;
    this.tvAngry = tvAngry;
    this.tvHappy = tvHappy;
    this.tvLike = tvLike;
    this.tvSurprise = tvSurprise;
    this.tvSweat = tvSweat;
    this.ivLike = ivLike;
    this.labelLike = labelLike;
    this.ivAngry = ivAngry;
    this.labelAngry = labelAngry;
    this.ivHappy = ivHappy;
    this.labelInterest = labelInterest;
    this.ivSurprise = ivSurprise;
    this.labelSurprise = labelSurprise;
    this.ivSweat = ivSweat;
    this.labelNoInterest = labelNoInterest;
    this.tags = tags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLastParagraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLastParagraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_last_paragraph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLastParagraphBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment_layout;
      View commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }
      CommentLineBinding binding_commentLayout = CommentLineBinding.bind(commentLayout);

      id = R.id.like_share_bottom_view;
      InteractionView likeShareBottomView = ViewBindings.findChildViewById(rootView, id);
      if (likeShareBottomView == null) {
        break missingId;
      }

      id = R.id.like_share_view;
      InteractionView likeShareView = ViewBindings.findChildViewById(rootView, id);
      if (likeShareView == null) {
        break missingId;
      }

      id = R.id.more_content;
      TextView moreContent = ViewBindings.findChildViewById(rootView, id);
      if (moreContent == null) {
        break missingId;
      }

      id = R.id.tv_angry;
      TextView tvAngry = ViewBindings.findChildViewById(rootView, id);
      if (tvAngry == null) {
        break missingId;
      }

      id = R.id.tv_happy;
      TextView tvHappy = ViewBindings.findChildViewById(rootView, id);
      if (tvHappy == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_surprise;
      TextView tvSurprise = ViewBindings.findChildViewById(rootView, id);
      if (tvSurprise == null) {
        break missingId;
      }

      id = R.id.tv_sweat;
      TextView tvSweat = ViewBindings.findChildViewById(rootView, id);
      if (tvSweat == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.label_like;
      TextView labelLike = ViewBindings.findChildViewById(rootView, id);
      if (labelLike == null) {
        break missingId;
      }

      id = R.id.iv_angry;
      AppCompatImageView ivAngry = ViewBindings.findChildViewById(rootView, id);
      if (ivAngry == null) {
        break missingId;
      }

      id = R.id.label_angry;
      TextView labelAngry = ViewBindings.findChildViewById(rootView, id);
      if (labelAngry == null) {
        break missingId;
      }

      id = R.id.iv_happy;
      AppCompatImageView ivHappy = ViewBindings.findChildViewById(rootView, id);
      if (ivHappy == null) {
        break missingId;
      }

      id = R.id.label_interest;
      TextView labelInterest = ViewBindings.findChildViewById(rootView, id);
      if (labelInterest == null) {
        break missingId;
      }

      id = R.id.iv_surprise;
      AppCompatImageView ivSurprise = ViewBindings.findChildViewById(rootView, id);
      if (ivSurprise == null) {
        break missingId;
      }

      id = R.id.label_surprise;
      TextView labelSurprise = ViewBindings.findChildViewById(rootView, id);
      if (labelSurprise == null) {
        break missingId;
      }

      id = R.id.iv_sweat;
      AppCompatImageView ivSweat = ViewBindings.findChildViewById(rootView, id);
      if (ivSweat == null) {
        break missingId;
      }

      id = R.id.label_no_interest;
      TextView labelNoInterest = ViewBindings.findChildViewById(rootView, id);
      if (labelNoInterest == null) {
        break missingId;
      }

      id = R.id.tags;
      RecyclerView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      return new NewsLastParagraphBinding((ConstraintLayout) rootView, binding_commentLayout, likeShareBottomView, likeShareView, moreContent, tvAngry, tvHappy, tvLike, tvSurprise, tvSweat, ivLike, labelLike, ivAngry, labelAngry, ivHappy, labelInterest, ivSurprise, labelSurprise, ivSweat, labelNoInterest, tags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
