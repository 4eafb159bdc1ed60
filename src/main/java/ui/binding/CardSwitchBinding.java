package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;

/**
 * Holder whose root is a LinearLayout, unlike CardBinding's ConstraintLayout. The card and switch
 * are stored as given, without any lookup.
 */
public final class CardSwitchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final SwitchCompat switchToggle;

  public CardSwitchBinding(@NonNull LinearLayout root, @NonNull MaterialCardView card,
      @NonNull SwitchCompat switchToggle) {
    this.root = root;
    this.card = card;
    this.switchToggle = switchToggle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
