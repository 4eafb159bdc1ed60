/*
 * Pairs two AppCompatImageView references, one of which is also the binding's root, so getRoot
 * returns an image view rather than a layout; the caller passes both views in.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class IconPairBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView rootView;

    @NonNull
    public final AppCompatImageView secondaryIcon;

    public IconPairBinding(@NonNull AppCompatImageView rootView, @NonNull AppCompatImageView secondaryIcon) {
        this.rootView = rootView;
        this.secondaryIcon = secondaryIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
