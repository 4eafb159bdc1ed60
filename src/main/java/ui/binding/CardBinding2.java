/*
 * Wraps an already-inflated card layout so callers can reach its LinearLayout root and its
 * CardView through typed fields. It has no inflate or bind method, so whoever constructs it must
 * pass views that were already found.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CardView cardView;

    public CardBinding2(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconView,
            @NonNull CardView cardView, @NonNull AppCompatImageView imageView,
            @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.cardView = cardView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
