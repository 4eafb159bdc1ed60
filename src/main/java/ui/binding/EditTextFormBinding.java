package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EditTextFormBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final EditText editText;
    /**
     * titleText and subtitleText share the TextView type, so swapped arguments compile. Keep this
     * order at call sites.
     */
    public EditTextFormBinding(@NonNull ConstraintLayout rootView,
                               @NonNull TextView titleText,
                               @NonNull TextView subtitleText,
                               @NonNull EditText editText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.editText = editText;
    }
    @NonNull
    @Override
    public final View getRoot() { return rootView; }
}
