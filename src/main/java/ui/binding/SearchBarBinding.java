/*
 * Holds a form's views under a ConstraintLayout root: an image, three text inputs and a submit
 * label. The constructor stores them and getRoot returns the layout, and input text is read
 * through the public fields.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText inputOne;

  @NonNull
  public final AppCompatEditText inputThree;

  @NonNull
  public final AppCompatEditText inputTwo;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final AppCompatTextView submitText;

  /**
   * Arguments come as imageView, inputOne, inputTwo, inputThree, while the fields declare
   * inputThree before inputTwo. The three inputs share a type, so a swapped argument compiles and
   * crosses them.
   */
  public SearchBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageView, @NonNull AppCompatEditText inputOne,
      @NonNull AppCompatEditText inputTwo, @NonNull AppCompatEditText inputThree,
      @NonNull AppCompatTextView submitText) {
    this.rootView = rootView;
    this.inputOne = inputOne;
    this.inputThree = inputThree;
    this.inputTwo = inputTwo;
    this.imageView = imageView;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
