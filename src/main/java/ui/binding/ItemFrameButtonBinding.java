/*
 * Wraps a FrameLayout root as a ViewBinding; getRoot returns that same layout widened to View.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ItemFrameButtonBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    public ItemFrameButtonBinding(@NonNull FrameLayout root, @NonNull MaterialButton button) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
