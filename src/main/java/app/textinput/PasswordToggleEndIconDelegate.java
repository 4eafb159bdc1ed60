/*
 * Drives a password visibility toggle shown as the end icon of a TextInputLayout. The visible
 * state is read straight from the attached EditText: text counts as visible unless its
 * transformation method is a PasswordTransformationMethod. Clicking the icon flips that method and
 * keeps the cursor in place. setEditText and onCreate refresh the icon through the base class's
 * updateEndIcon.
 */
package app.textinput;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;

public final class PasswordToggleEndIconDelegate extends OnAnimDoneCallback {

  @Nullable public EditText editText;
  /**
   * Defaults to the material eye drawable, and the constructor replaces it when given a non-zero
   * id.
   */
  public int passwordToggleDrawable = R.drawable.design_password_eye;
  // Flips between masked and shown text, keeping the cursor where it was.
  public final View.OnClickListener clickListener = v -> {
    if (editText == null) {
      return;
    }
    // Saved before the transformation changes and put back afterwards; a value below 0 means there
    // is no selection to restore.
    int selection = editText.getSelectionEnd();
    editText.setTransformationMethod(isPasswordVisible() ? PasswordTransformationMethod.getInstance() : null);
    if (selection >= 0) {
      editText.setSelection(selection);
    }
    updateEndIcon();
  };

  @Override
  public final void onCreate() {
    updateEndIcon();
  }

  @Override
  public final int getIconRes() {
    return passwordToggleDrawable;
  }

  @Override
  public final int getContentDescriptionRes() {
    return R.string.password_toggle_content_description;
  }

  @Override
  public final View.OnClickListener getOnIconClickListener() {
    return clickListener;
  }

  @Override
  public final boolean isEndIconVisible() {
    return true;
  }

  public PasswordToggleEndIconDelegate(
      @NonNull TextInputLayout textInputLayout, int customEndIconDrawableId) {
    super(textInputLayout);
    // Zero means no custom drawable, so the default eye is kept.
    if (customEndIconDrawableId != 0) {
      this.passwordToggleDrawable = customEndIconDrawableId;
    }
  }

  @Override
  public final void setEditText(@Nullable EditText editText) {
    this.editText = editText;
    updateEndIcon();
  }

  @Override
  public final boolean isPasswordVisible() {
    // With no EditText attached, the bracketed test is false, so the method returns true and
    // reports the password as visible.
    return (editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod) == false;
  }

  @Override
  public final void hidePasswordIfNeeded() {
    if (this.editText != null) {
      // Re-mask only when the input type is exactly one of the password variations
      if (editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD
          || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
          || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
          || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
        PasswordTransformationMethod transformationMethod = PasswordTransformationMethod.getInstance();
        editText.setTransformationMethod(transformationMethod);
      }
    }
  }

  @Override
  public final void hidePassword() {
    // Unlike hidePasswordIfNeeded, this masks the text whatever the input type is.
    if (editText != null) {
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }
}
