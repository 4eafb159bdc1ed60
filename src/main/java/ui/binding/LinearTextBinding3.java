/*
 * Holds the already-located views of one layout: a LinearLayout root and one AppCompatTextView.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding3 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * The tv argument is stored in the textView field; getRoot returns the LinearLayout root.
     */
    public LinearTextBinding3(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tv) {
        this.rootView = rootView;
        this.textView = tv;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
