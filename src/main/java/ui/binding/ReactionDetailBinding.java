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

public final class ReactionDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View actionClose;

  @NonNull
  public final View llAngry;

  @NonNull
  public final View llContent;

  @NonNull
  public final View llInterest;

  @NonNull
  public final View llLike;

  @NonNull
  public final View llNointerest;

  @NonNull
  public final View llSuprise;

  @NonNull
  public final TextView tvAngry;

  @NonNull
  public final TextView tvInterest;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNonInterest;

  @NonNull
  public final TextView tvSurprise;

  public ReactionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionClose,
      @NonNull View llAngry,
      @NonNull View llContent,
      @NonNull View llInterest,
      @NonNull View llLike,
      @NonNull View llNointerest,
      @NonNull View llSuprise,
      @NonNull TextView tvAngry,
      @NonNull TextView tvInterest,
      @NonNull TextView tvLike,
      @NonNull TextView tvNonInterest,
      @NonNull TextView tvSurprise) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.llAngry = llAngry;
    this.llContent = llContent;
    this.llInterest = llInterest;
    this.llLike = llLike;
    this.llNointerest = llNointerest;
    this.llSuprise = llSuprise;
    this.tvAngry = tvAngry;
    this.tvInterest = tvInterest;
    this.tvLike = tvLike;
    this.tvNonInterest = tvNonInterest;
    this.tvSurprise = tvSurprise;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_reaction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactionDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_close;
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.ll_angry;
      View llAngry = ViewBindings.findChildViewById(rootView, id);
      if (llAngry == null) {
        break missingId;
      }

      id = R.id.ll_content;
      View llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_interest;
      View llInterest = ViewBindings.findChildViewById(rootView, id);
      if (llInterest == null) {
        break missingId;
      }

      id = R.id.ll_like;
      View llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_nointerest;
      View llNointerest = ViewBindings.findChildViewById(rootView, id);
      if (llNointerest == null) {
        break missingId;
      }

      id = R.id.ll_suprise;
      View llSuprise = ViewBindings.findChildViewById(rootView, id);
      if (llSuprise == null) {
        break missingId;
      }

      id = R.id.tv_angry;
      TextView tvAngry = ViewBindings.findChildViewById(rootView, id);
      if (tvAngry == null) {
        break missingId;
      }

      id = R.id.tv_interest;
      TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvInterest == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_non_interest;
      TextView tvNonInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvNonInterest == null) {
        break missingId;
      }

      id = R.id.tv_surprise;
      TextView tvSurprise = ViewBindings.findChildViewById(rootView, id);
      if (tvSurprise == null) {
        break missingId;
      }

      return new ReactionDetailBinding((ConstraintLayout) rootView, actionClose, llAngry, llContent, llInterest, llLike, llNointerest, llSuprise, tvAngry, tvInterest, tvLike, tvNonInterest, tvSurprise);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
