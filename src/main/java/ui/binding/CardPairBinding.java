/*
 * Groups the views of a layout rooted in a MaterialCardView: a second card, an icon, a
 * LinearLayout and a title. Instances come only from the constructor, using views the caller
 * supplies, and getRoot returns the outer card.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardPairBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardSecond;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView title;

  /**
   * Each argument is stored as given. The non-null annotations document the contract, but nothing
   * here checks them at run time.
   */
  public CardPairBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardSecond, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout linear, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardSecond = cardSecond;
    this.icon = icon;
    this.linear = linear;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
