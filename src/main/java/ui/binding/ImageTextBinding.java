/*
 * Holds a RelativeLayout root with two ImageViews and one TextView. Every field is set once in the
 * constructor and is final, and getRoot returns the RelativeLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final TextView text;

    public ImageTextBinding(@NonNull RelativeLayout root, @NonNull ImageView imageFirst,
            @NonNull ImageView imageSecond, @NonNull TextView text) {
        this.root = root;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
