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
import com.telrenia.android.localnews.R;

public final class ItemSoccerMatchRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTeamOne;

  @NonNull
  public final TextView tvTeamOneScore;

  @NonNull
  public final TextView tvTeamTwo;

  @NonNull
  public final TextView tvTeamTwoScore;

  @NonNull
  public final View viewMiddle;

  public ItemSoccerMatchRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTeamOne,
      @NonNull TextView tvTeamOneScore,
      @NonNull TextView tvTeamTwo,
      @NonNull TextView tvTeamTwoScore,
      @NonNull View viewMiddle) {
    this.rootView = rootView;
    this.tvTeamOne = tvTeamOne;
    this.tvTeamOneScore = tvTeamOneScore;
    this.tvTeamTwo = tvTeamTwo;
    this.tvTeamTwoScore = tvTeamTwoScore;
    this.viewMiddle = viewMiddle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoccerMatchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoccerMatchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_soccer_match_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoccerMatchRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_team_one;
      TextView tvTeamOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamOne == null) {
        break missingId;
      }

      id = R.id.tv_team_one_score;
      TextView tvTeamOneScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamOneScore == null) {
        break missingId;
      }

      id = R.id.tv_team_two;
      TextView tvTeamTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamTwo == null) {
        break missingId;
      }

      id = R.id.tv_team_two_score;
      TextView tvTeamTwoScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamTwoScore == null) {
        break missingId;
      }

      id = R.id.view_middle;
      View viewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddle == null) {
        break missingId;
      }

      return new ItemSoccerMatchRowBinding((ConstraintLayout) rootView, tvTeamOne, tvTeamOneScore, tvTeamTwo, tvTeamTwoScore, viewMiddle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
