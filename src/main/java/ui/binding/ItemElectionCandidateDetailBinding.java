package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class ItemElectionCandidateDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView about;

  @NonNull
  public final MaterialCardView actonFollow;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final LinearLayoutCompat biographies;

  @NonNull
  public final ShapeableImageView boarder;

  @NonNull
  public final TextView decelerate;

  @NonNull
  public final AppCompatImageView followFlg;

  @NonNull
  public final TextView followStatus;

  @NonNull
  public final TextView from;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView profession;

  @NonNull
  public final TextView summary;

  public ItemElectionCandidateDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView about,
      @NonNull MaterialCardView actonFollow,
      @NonNull ShapeableImageView avatar,
      @NonNull LinearLayoutCompat biographies,
      @NonNull ShapeableImageView boarder,
      @NonNull TextView decelerate,
      @NonNull AppCompatImageView followFlg,
      @NonNull TextView followStatus,
      @NonNull TextView from,
      @NonNull TextView name,
      @NonNull TextView profession,
      @NonNull TextView summary) {
    this.rootView = rootView;
    this.about = about;
    this.actonFollow = actonFollow;
    this.avatar = avatar;
    this.biographies = biographies;
    this.boarder = boarder;
    this.decelerate = decelerate;
    this.followFlg = followFlg;
    this.followStatus = followStatus;
    this.from = from;
    this.name = name;
    this.profession = profession;
    this.summary = summary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElectionCandidateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElectionCandidateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_election_candidate_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElectionCandidateDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.about;
      TextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.acton_follow;
      MaterialCardView actonFollow = ViewBindings.findChildViewById(rootView, id);
      if (actonFollow == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.biographies;
      LinearLayoutCompat biographies = ViewBindings.findChildViewById(rootView, id);
      if (biographies == null) {
        break missingId;
      }

      id = R.id.boarder;
      ShapeableImageView boarder = ViewBindings.findChildViewById(rootView, id);
      if (boarder == null) {
        break missingId;
      }

      id = R.id.decelerate;
      TextView decelerate = ViewBindings.findChildViewById(rootView, id);
      if (decelerate == null) {
        break missingId;
      }

      id = R.id.follow_flg;
      AppCompatImageView followFlg = ViewBindings.findChildViewById(rootView, id);
      if (followFlg == null) {
        break missingId;
      }

      id = R.id.follow_status;
      TextView followStatus = ViewBindings.findChildViewById(rootView, id);
      if (followStatus == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profession;
      TextView profession = ViewBindings.findChildViewById(rootView, id);
      if (profession == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      return new ItemElectionCandidateDetailBinding((ConstraintLayout) rootView, about, actonFollow, avatar, biographies, boarder, decelerate, followFlg, followStatus, from, name, profession, summary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
