/*
 * Holds direct references to a MaterialCardView root and one TextView, so callers reach both
 * without any view lookup.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardTextBinding2 implements ViewBinding {
    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final TextView text;

    public CardTextBinding2(@NonNull MaterialCardView root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    /**
     * Returns the same card stored in root, widened to View as the ViewBinding interface requires.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
