/*
 * Wraps a single LinearLayout as a view binding with no child references; the caller supplies the
 * inflated root and getRoot returns it unchanged.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public EmptyStateBinding2(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
