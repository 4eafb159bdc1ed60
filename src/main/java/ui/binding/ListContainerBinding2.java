/*
 * Keeps final references to a root ConstraintLayout, a LinearLayout and a RecyclerView given by
 * the caller, and returns the root from getRoot.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListContainerBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final RecyclerView itemList;

  /**
   * The three parameter types all differ, so an argument mix-up fails to compile instead of
   * binding the wrong view.
   */
  public ListContainerBinding2(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout headerContainer, @NonNull RecyclerView itemList) {
    this.rootLayout = rootLayout;
    this.headerContainer = headerContainer;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
