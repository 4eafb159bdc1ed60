// Stands in for Material's EndIconDelegate (package-private in com.google.android.material.textfield): the base of a text field's end-icon behaviours.
package app.textinput;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

/**
 * One end-icon behaviour of a TextInputLayout: its icon, description, click and visibility, and the
 * password calls the field makes. updateEndIcon shows the current state on the layout's end icon.
 */
public abstract class OnAnimDoneCallback {
  @NonNull public final TextInputLayout textInputLayout;

  public OnAnimDoneCallback(@NonNull TextInputLayout textInputLayout) {
    this.textInputLayout = textInputLayout;
  }

  public abstract void onCreate();

  public abstract int getIconRes();

  public abstract int getContentDescriptionRes();

  public abstract View.OnClickListener getOnIconClickListener();

  public abstract boolean isEndIconVisible();

  public abstract void setEditText(@Nullable EditText editText);

  public abstract boolean isPasswordVisible();

  public abstract void hidePasswordIfNeeded();

  public abstract void hidePassword();

  /** Applies icon, description, click and visibility to the layout's end icon. */
  public final void updateEndIcon() {
    textInputLayout.setEndIconDrawable(getIconRes());
    textInputLayout.setEndIconContentDescription(getContentDescriptionRes());
    textInputLayout.setEndIconOnClickListener(getOnIconClickListener());
    textInputLayout.setEndIconVisible(isEndIconVisible());
    textInputLayout.refreshEndIconDrawableState();
  }
}
