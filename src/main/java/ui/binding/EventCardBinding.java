package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class EventCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonPrimary;

  @NonNull
  public final MaterialButton buttonSecondary;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Two MaterialButtons and two ConstraintLayouts arrive side by side; swapping either pair
   * compiles without error and crosses the references. The last parameter, title, fills titleView.
   */
  public EventCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView imageIcon, @NonNull MaterialButton buttonPrimary,
      @NonNull MaterialButton buttonSecondary, @NonNull TextView captionView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.imageIcon = imageIcon;
    this.captionView = captionView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.titleView = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
