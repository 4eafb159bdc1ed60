package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class CardTextBinding3 implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * This is the androidx.cardview CardView type, named in full rather than imported.
     */
    @NonNull public final androidx.cardview.widget.CardView cardView;
    @NonNull public final FrameLayout container;
    @NonNull public final AppCompatTextView label;
    /**
     * Stores arguments without null checks. Call sites must pass rootView, cardView, container and
     * label in this order.
     */
    public CardTextBinding3(@NonNull LinearLayout rootView,
                            @NonNull androidx.cardview.widget.CardView cardView,
                            @NonNull FrameLayout container,
                            @NonNull AppCompatTextView label) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.container = container;
        this.label = label;
    }
    @NonNull
    @Override
    public final View getRoot() { return rootView; }
}
