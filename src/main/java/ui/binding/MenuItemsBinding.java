/*
 * Holds five MenuItemView references under a ConstraintLayout root, all passed in by the caller;
 * getRoot returns the root, and nothing is inflated or searched.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.widget.MenuItemView;
import androidx.viewbinding.ViewBinding;

public final class MenuItemsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MenuItemView menuItemOne;

  @NonNull
  public final MenuItemView menuItemTwo;

  @NonNull
  public final MenuItemView menuItemThree;

  @NonNull
  public final MenuItemView menuItemFour;

  @NonNull
  public final MenuItemView menuItemFive;

  public MenuItemsBinding(@NonNull ConstraintLayout rootView, @NonNull MenuItemView menuItemOne,
      @NonNull MenuItemView menuItemTwo, @NonNull MenuItemView menuItemThree,
      @NonNull MenuItemView menuItemFour, @NonNull MenuItemView menuItemFive) {
    this.rootView = rootView;
    this.menuItemOne = menuItemOne;
    this.menuItemTwo = menuItemTwo;
    this.menuItemThree = menuItemThree;
    this.menuItemFour = menuItemFour;
    this.menuItemFive = menuItemFive;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
