/*
 * Binds a two-list screen: a ConstraintLayout root holding a card, two RecyclerViews each paired
 * with a title, an action bar and footer text. Construction just stores the references, and
 * getRoot returns the root for attaching to a window or parent.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;

public final class DualListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RecyclerView listOne;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final RecyclerView listTwo;

  @NonNull
  public final TextView titleTwo;

  @NonNull
  public final LinearLayoutCompat actionBar;

  @NonNull
  public final TextView footerText;

  /**
   * Arguments go list one, title one, list two, title two. The two titles and the footer are all
   * TextViews, so mixing them up still compiles.
   */
  public DualListBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull RecyclerView listOne, @NonNull TextView titleOne, @NonNull RecyclerView listTwo,
      @NonNull TextView titleTwo, @NonNull LinearLayoutCompat actionBar,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.listOne = listOne;
    this.titleOne = titleOne;
    this.listTwo = listTwo;
    this.titleTwo = titleTwo;
    this.actionBar = actionBar;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
