/*
 * Pairs an avatar item's LinearLayout root with the SafeShapeImageView inside it. Both views come
 * from the caller through the constructor, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.widget.SafeShapeImageView;

public final class ItemAvatarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final SafeShapeImageView avatarImage;

    public ItemAvatarBinding(@NonNull LinearLayout root, @NonNull SafeShapeImageView avatarImage) {
        this.root = root;
        this.avatarImage = avatarImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
