/*
 * Keeps the views of a form inside a FrameLayout root: four buttons, two text inputs and a footer
 * FrameLayout. It only stores the references it is given; finding the views is left to the caller.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ButtonFooterBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button resetButton;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final EditText inputFirst;

    @NonNull
    public final EditText inputSecond;

    @NonNull
    public final FrameLayout footer;

    /**
     * The four Button parameters and the two EditText parameters each share a type, so the
     * compiler cannot catch two of them passed in swapped order; the order here must match the
     * field names.
     */
    public ButtonFooterBinding(
            @NonNull FrameLayout rootView,
            @NonNull Button confirmButton,
            @NonNull Button cancelButton,
            @NonNull Button resetButton,
            @NonNull Button saveButton,
            @NonNull EditText inputFirst,
            @NonNull EditText inputSecond,
            @NonNull FrameLayout footer
    ) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.resetButton = resetButton;
        this.saveButton = saveButton;
        this.inputFirst = inputFirst;
        this.inputSecond = inputSecond;
        this.footer = footer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
