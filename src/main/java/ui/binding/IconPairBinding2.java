/*
 * Binds a layout whose root is itself an AppCompatImageView rather than a container, plus a second
 * image view iconView; getRoot returns the root image view.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class IconPairBinding2 implements ViewBinding {
    @NonNull
    public final AppCompatImageView rootView;

    @NonNull
    public final AppCompatImageView iconView;

    public IconPairBinding2(
            @NonNull AppCompatImageView rootView,
            @NonNull AppCompatImageView iconView
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
