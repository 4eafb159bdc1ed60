package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ElectionCandidateDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View candidate;

  @NonNull
  public final View followBg;

  @NonNull
  public final ImageView followIcon;

  @NonNull
  public final TextView followText;

  @NonNull
  public final View together;

  public ElectionCandidateDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View candidate,
      @NonNull View followBg,
      @NonNull ImageView followIcon,
      @NonNull TextView followText,
      @NonNull View together) {
    this.rootView = rootView;
    this.candidate = candidate;
    this.followBg = followBg;
    this.followIcon = followIcon;
    this.followText = followText;
    this.together = together;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElectionCandidateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElectionCandidateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_election_candidate_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElectionCandidateDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.candidate;
      View candidate = ViewBindings.findChildViewById(rootView, id);
      if (candidate == null) {
        break missingId;
      }

      id = R.id.follow_bg;
      View followBg = ViewBindings.findChildViewById(rootView, id);
      if (followBg == null) {
        break missingId;
      }

      id = R.id.follow_icon;
      ImageView followIcon = ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.follow_text;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.together;
      View together = ViewBindings.findChildViewById(rootView, id);
      if (together == null) {
        break missingId;
      }

      return new ElectionCandidateDetailBinding((ConstraintLayout) rootView, candidate, followBg, followIcon, followText, together);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
