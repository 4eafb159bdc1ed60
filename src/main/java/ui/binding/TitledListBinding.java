/*
 * Keeps final references to a root LinearLayout, a RecyclerView and an AppCompatTextView from the
 * caller, returning the root from getRoot.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class TitledListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * All three parameter types differ, so an argument swap fails to compile rather than binding the
   * wrong view.
   */
  public TitledListBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView itemList,
      @NonNull AppCompatTextView titleText) {
    this.rootLayout = rootLayout;
    this.itemList = itemList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
