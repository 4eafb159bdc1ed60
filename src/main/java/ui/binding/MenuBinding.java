/*
 * Holds a scrolling menu: a ScrollView root and sixteen menu item views, each kept in its own
 * public final field. The constructor only stores them, and getRoot returns the ScrollView. The
 * caller attaches the root and works with the items through the fields.
 */
package ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.widget.MenuItemView;
import androidx.viewbinding.ViewBinding;

public final class MenuBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * The number in each field name only tells the items apart; this class gives it no other
   * meaning.
   */
  @NonNull
  public final MenuItemView menuItem1;

  @NonNull
  public final MenuItemView menuItem10;

  @NonNull
  public final MenuItemView menuItem11;

  @NonNull
  public final MenuItemView menuItem12;

  @NonNull
  public final MenuItemView menuItem13;

  @NonNull
  public final MenuItemView menuItem14;

  @NonNull
  public final MenuItemView menuItem15;

  @NonNull
  public final MenuItemView menuItem16;

  @NonNull
  public final MenuItemView menuItem2;

  @NonNull
  public final MenuItemView menuItem3;

  @NonNull
  public final MenuItemView menuItem4;

  @NonNull
  public final MenuItemView menuItem5;

  @NonNull
  public final MenuItemView menuItem6;

  @NonNull
  public final MenuItemView menuItem7;

  @NonNull
  public final MenuItemView menuItem8;

  @NonNull
  public final MenuItemView menuItem9;

  /**
   * Items are passed in the text order of their names (1, then 10 to 16, then 2 to 9), not in
   * numeric order. All sixteen share one type, so a call that assumes numeric order compiles and
   * binds the wrong views; for example, the third argument becomes menuItem11.
   */
  public MenuBinding(@NonNull ScrollView rootView, @NonNull MenuItemView menuItem1,
      @NonNull MenuItemView menuItem10, @NonNull MenuItemView menuItem11,
      @NonNull MenuItemView menuItem12, @NonNull MenuItemView menuItem13,
      @NonNull MenuItemView menuItem14, @NonNull MenuItemView menuItem15,
      @NonNull MenuItemView menuItem16, @NonNull MenuItemView menuItem2,
      @NonNull MenuItemView menuItem3, @NonNull MenuItemView menuItem4,
      @NonNull MenuItemView menuItem5, @NonNull MenuItemView menuItem6,
      @NonNull MenuItemView menuItem7, @NonNull MenuItemView menuItem8,
      @NonNull MenuItemView menuItem9) {
    this.rootView = rootView;
    this.menuItem1 = menuItem1;
    this.menuItem10 = menuItem10;
    this.menuItem11 = menuItem11;
    this.menuItem12 = menuItem12;
    this.menuItem13 = menuItem13;
    this.menuItem14 = menuItem14;
    this.menuItem15 = menuItem15;
    this.menuItem16 = menuItem16;
    this.menuItem2 = menuItem2;
    this.menuItem3 = menuItem3;
    this.menuItem4 = menuItem4;
    this.menuItem5 = menuItem5;
    this.menuItem6 = menuItem6;
    this.menuItem7 = menuItem7;
    this.menuItem8 = menuItem8;
    this.menuItem9 = menuItem9;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
