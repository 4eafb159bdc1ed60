/*
 * Pairs a root that is itself a text view with a second text view. A text view has no children, so
 * secondaryText cannot lie inside getRoot(); the caller finds it elsewhere and passes it in.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding4 implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView secondaryText;

    public TextPairBinding4(@NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView secondaryText) {
        this.rootView = rootView;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
