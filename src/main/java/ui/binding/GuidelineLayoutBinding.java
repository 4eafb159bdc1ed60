/*
 * Holds the views of a ConstraintLayout-based layout: two guidelines, top and bottom separators, a
 * divider, a nested day holder and two day text views. It is built only through the constructor
 * from views the caller already has. dayHolder is a second ConstraintLayout field, and getRoot
 * returns rootView, not dayHolder.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class GuidelineLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout dayHolder;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay2;

  /**
   * The nine arguments map one-to-one onto the fields in declaration order. Swapping the two
   * Guideline or the two TextView arguments still compiles, because the types match, and silently
   * exchanges guide1 with guide2 or tvDay1 with tvDay2.
   */
  public GuidelineLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSeparator, @NonNull View divider, @NonNull ConstraintLayout dayHolder,
      @NonNull Guideline guide1, @NonNull Guideline guide2, @NonNull View topSeparator,
      @NonNull TextView tvDay1, @NonNull TextView tvDay2) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.divider = divider;
    this.dayHolder = dayHolder;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.topSeparator = topSeparator;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
