/*
 * Wraps a layout whose root is a LinearLayout and keeps a reference only to that root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    // only the root view is kept; the other views are accepted but not stored
    public LinearRootBinding2(@NonNull LinearLayout rootView, @NonNull ShapeableImageView imageView,
            @NonNull ConstraintLayout layout, @NonNull AppCompatTextView textView) {
        // No field holds the image, inner layout or text view, so any code that needs them must
        // look them up again from rootView.
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
