/*
 * Holds a LinearLayout root and one AppCompatTextView, both supplied by the caller; getRoot
 * returns the root widened to View.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemTextPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatTextView text;

    public ItemTextPairBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
