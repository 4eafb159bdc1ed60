package app.textinput;

import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;

import com.google.android.material.internal.CheckableImageButton;

/**
 * The dropdown end icon of a text field: the icon shows as checked while the field's suggestion
 * popup is open, and popupShown remembers the last state that was applied.
 */
public final class FadeTarget {
    public final AutoCompleteTextView autoCompleteView;
    private final CheckableImageButton endIconView;
    public boolean popupShown;

    public FadeTarget(@NonNull AutoCompleteTextView autoCompleteView, @NonNull CheckableImageButton endIconView) {
        this.autoCompleteView = autoCompleteView;
        this.endIconView = endIconView;
    }

    public void setIconChecked(boolean checked) {
        if (endIconView.isChecked() != checked) {
            endIconView.setChecked(checked);
        }
    }
}
