package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class ElectionCandidateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView actonFollow;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ShapeableImageView boarder;

  @NonNull
  public final View followFlg;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView titleText;

  public ElectionCandidateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView actonFollow, @NonNull ShapeableImageView avatar,
      @NonNull ShapeableImageView boarder, @NonNull View followFlg, @NonNull TextView name,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actonFollow = actonFollow;
    this.avatar = avatar;
    this.boarder = boarder;
    this.followFlg = followFlg;
    this.name = name;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElectionCandidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElectionCandidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.election_candidate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElectionCandidateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.boarder;
      ShapeableImageView boarder = ViewBindings.findChildViewById(rootView, id);
      if (boarder == null) {
        break missingId;
      }

      id = R.id.follow_flg;
      View followFlg = ViewBindings.findChildViewById(rootView, id);
      if (followFlg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ElectionCandidateBinding((ConstraintLayout) rootView, actonFollow, avatar, boarder,
          followFlg, name, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
