package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.R;

public final class ItemElectionBannerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardVote;

  @NonNull
  public final AppCompatImageView ivVote;

  public ItemElectionBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardVote,
      @NonNull AppCompatImageView ivVote) {
    this.rootView = rootView;
    this.cardVote = cardVote;
    this.ivVote = ivVote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElectionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElectionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_election_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElectionBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_vote;
      MaterialCardView cardVote = ViewBindings.findChildViewById(rootView, id);
      if (cardVote == null) {
        break missingId;
      }

      id = R.id.iv_vote;
      AppCompatImageView ivVote = ViewBindings.findChildViewById(rootView, id);
      if (ivVote == null) {
        break missingId;
      }

      return new ItemElectionBannerBinding((RelativeLayout) rootView, cardVote, ivVote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
