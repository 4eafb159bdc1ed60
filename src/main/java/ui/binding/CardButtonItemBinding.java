/*
 * Keeps typed references to the views of a card that holds a button and a text label, so callers
 * use fields instead of looking views up by id. There is no inflate or bind method, so whoever
 * builds this object must find all five views and pass them in. getRoot hands back rootView, the
 * outer ConstraintLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;

public final class CardButtonItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextView textView;

    /**
     * container has the same type as rootView, so swapping those two arguments still compiles but
     * ties each field to the wrong layout.
     */
    public CardButtonItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView card, @NonNull ConstraintLayout container,
            @NonNull MaterialButton button, @NonNull TextView textView) {
        this.rootView = rootView;
        this.card = card;
        this.container = container;
        this.button = button;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
