package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ElectionCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView blueCard;

  @NonNull
  public final CardView redCard;

  public ElectionCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView blueCard,
      @NonNull CardView redCard) {
    this.rootView = rootView;
    this.blueCard = blueCard;
    this.redCard = redCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElectionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.election_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElectionCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blue_card;
      CardView blueCard = ViewBindings.findChildViewById(rootView, id);
      if (blueCard == null) {
        break missingId;
      }

      id = R.id.red_card;
      CardView redCard = ViewBindings.findChildViewById(rootView, id);
      if (redCard == null) {
        break missingId;
      }

      return new ElectionCardBinding((ConstraintLayout) rootView, blueCard, redCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
