/*
 * Wraps a CardView and returns it from getRoot, the only view this binding exposes as a field.
 * Callers reach the card's children through that root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Image + Two Text View + Root Card
 */
public final class CardRootBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    public CardRootBinding(@NonNull CardView rootView, @NonNull ShapeableImageView notificationCover,
            @NonNull TextView notificationTitle, @NonNull TextView notificationContent) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
