package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ItemIconPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * The icon field comes from the fifth argument. The three image arguments before it have the
     * same type, so a shifted call still compiles.
     */
    public ItemIconPairBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView textOne,
                                @NonNull AppCompatImageView textTwo, @NonNull AppCompatImageView textThree,
                                @NonNull AppCompatImageView icon) {
        this.root = root;
        this.icon = icon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
