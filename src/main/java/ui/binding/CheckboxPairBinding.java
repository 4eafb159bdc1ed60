/*
 * Bundles a linear layout with two checkboxes and two instruction views, so callers can toggle the
 * boxes and show or hide the instructions through fields instead of lookups. There is no factory,
 * so the caller supplies all five views.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

public final class CheckboxPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatCheckBox checkbox1;
    @NonNull
    public final AppCompatCheckBox checkbox2;
    /**
     * Typed as plain View, so only generic View operations are available without a cast.
     */
    @NonNull
    public final View instruction1;
    @NonNull
    public final View instruction2;

    public CheckboxPairBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox checkbox1,
            @NonNull AppCompatCheckBox checkbox2, @NonNull View instruction1, @NonNull View instruction2) {
        this.rootView = rootView;
        this.checkbox1 = checkbox1;
        this.checkbox2 = checkbox2;
        this.instruction1 = instruction1;
        this.instruction2 = instruction2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


}
