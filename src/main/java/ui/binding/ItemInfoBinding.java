/*
 * Holds typed references to an info row's views: an image, a container, three text views and a
 * divider, with a LinearLayout as root. Only the constructor builds it, so the caller finds each
 * view and passes it in.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatTextView textFirst;

    @NonNull
    public final AppCompatTextView textSecond;

    @NonNull
    public final AppCompatTextView textThird;

    @NonNull
    public final View divider;

    /**
     * The three text views share a type, so their arguments can be reordered without a compile
     * error while tying fields to the wrong views. container also shares its type with rootView.
     */
    public ItemInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imageView,
            @NonNull LinearLayout container, @NonNull AppCompatTextView textFirst,
            @NonNull AppCompatTextView textSecond, @NonNull AppCompatTextView textThird,
            @NonNull View divider) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.container = container;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the outer LinearLayout, not container, which is a separate LinearLayout.
        return rootView;
    }
}
