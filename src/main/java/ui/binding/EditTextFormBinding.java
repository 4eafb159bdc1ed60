/*
 * Groups a constraint-layout form with an edit field and two text actions, cancel and submit, so
 * callers reach them through fields instead of ID lookups. All four references are fixed at
 * construction, and getRoot returns the ConstraintLayout passed in as rootView.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EditTextFormBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView actionCancel;
    @NonNull public final TextView actionSubmit;
    /**
     * editText is typed as EditText, so callers can read and set its input without casting.
     */
    @NonNull public final EditText editText;
    /**
     * actionCancel and actionSubmit share the TextView type, so swapped arguments compile. Keep this
     * order at call sites.
     */
    public EditTextFormBinding(@NonNull ConstraintLayout rootView,
                               @NonNull TextView actionCancel,
                               @NonNull TextView actionSubmit,
                               @NonNull EditText editText) {
        this.rootView = rootView;
        this.actionCancel = actionCancel;
        this.actionSubmit = actionSubmit;
        this.editText = editText;
    }
    @NonNull
    @Override
    public final View getRoot() { return rootView; }
}
