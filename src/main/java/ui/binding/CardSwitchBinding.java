/*
 * Finds a MaterialCardView and a SwitchCompat under a LinearLayout root and keeps all three in
 * final fields. bind is the only entry point that checks the views, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrenia.android.localnews.R;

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

  /**
   * Looks up the card first and the switch only if the card exists. With no card, id still holds
   * R.id.card, so the error names the card even if the switch is missing too.
   */
  @NonNull
  public static CardSwitchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id = R.id.card;
    MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
    if (card != null) {
      id = R.id.switch_toggle;
      SwitchCompat switchToggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchToggle != null) {
        // The root passed in must itself be a LinearLayout, or this cast throws ClassCastException
        // before any binding is built.
        return new CardSwitchBinding((LinearLayout) rootView, card, switchToggle);
      }
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
