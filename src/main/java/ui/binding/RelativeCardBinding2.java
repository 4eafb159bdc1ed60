/*
 * Holds a RelativeLayout root, a MaterialCardView and an AppCompatImageView, all set once by the
 * constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class RelativeCardBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final AppCompatImageView image;

    /**
     * Arguments follow field order: root, card, image; nothing here checks how the views nest.
     */
    public RelativeCardBinding2(@NonNull RelativeLayout root, @NonNull MaterialCardView card,
                                 @NonNull AppCompatImageView image) {
        this.root = root;
        this.card = card;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
