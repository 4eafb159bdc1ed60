/*
 * Holds a ConstraintLayout root, a RadioGroup and three RadioButtons in final fields set by the
 * constructor, with getRoot returning the root. No views are looked up or checked here.
 */
package ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RadioGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioButton radioThree;

  /**
   * The three buttons share the type RadioButton, so callers must pass them in one, two, three
   * order. A swap compiles but binds the wrong button to each field.
   */
  public RadioGroupBinding(@NonNull ConstraintLayout root, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioOne, @NonNull RadioButton radioTwo,
      @NonNull RadioButton radioThree) {
    this.root = root;
    this.radioGroup = radioGroup;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
