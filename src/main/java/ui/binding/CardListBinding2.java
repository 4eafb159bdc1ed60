/*
 * Pairs a root CardView with a RecyclerView handed in by the caller, and returns the card as the
 * binding's root view.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CardListBinding2 implements ViewBinding {
  @NonNull
  public final CardView rootLayout;

  @NonNull
  public final RecyclerView itemList;

  /**
   * Both views are kept in final fields, so the pairing cannot change after construction.
   */
  public CardListBinding2(@NonNull CardView rootLayout, @NonNull RecyclerView itemList) {
    this.rootLayout = rootLayout;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
