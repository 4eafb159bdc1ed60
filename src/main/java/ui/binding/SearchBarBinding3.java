/*
 * Holds fifteen views under a ConstraintLayout root: two inner containers, a text input, a
 * constraint Group, four image views, three labels and three plain divider views. It only stores
 * references. There is no inflate or bind, so the caller finds each view and passes them in
 * constructor order, which matches the field order.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout leftContainer;

  @NonNull
  public final ConstraintLayout rightContainer;

  @NonNull
  public final AppCompatEditText searchInput;

  /**
   * A constraint Group has no children of its own; it applies its visibility and elevation to the
   * views it references by id in the layout.
   */
  @NonNull
  public final Group clearGroup;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatImageView micIcon;

  @NonNull
  public final AppCompatImageView filterIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final AppCompatTextView thirdLabel;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  /**
   * Several parameters share a type (four image views, three text views, three Views), so swapping
   * two arguments compiles but binds the wrong view; keep the call in the declared order.
   */
  public SearchBarBinding3(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout leftContainer, @NonNull ConstraintLayout rightContainer,
      @NonNull AppCompatEditText searchInput, @NonNull Group clearGroup,
      @NonNull AppCompatImageView searchIcon, @NonNull AppCompatImageView micIcon,
      @NonNull AppCompatImageView filterIcon, @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatTextView firstLabel, @NonNull AppCompatTextView secondLabel,
      @NonNull AppCompatTextView thirdLabel, @NonNull View firstDivider,
      @NonNull View secondDivider, @NonNull View thirdDivider) {
    this.root = root;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.searchInput = searchInput;
    this.clearGroup = clearGroup;
    this.searchIcon = searchIcon;
    this.micIcon = micIcon;
    this.filterIcon = filterIcon;
    this.closeIcon = closeIcon;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
