/*
 * Wraps a layout whose root is itself a TextView; getRoot returns that TextView as a View.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding3 implements ViewBinding {
    @NonNull
    public final TextView rootView;

    /**
     * Takes rootView first, then a second TextView.
     */
    public TextOnlyBinding3(@NonNull TextView rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
