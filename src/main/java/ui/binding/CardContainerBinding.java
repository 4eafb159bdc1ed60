package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout with a CardView root, which getRoot returns.
 */
public final class CardContainerBinding implements ViewBinding {
    @NonNull
    public final CardView root;

    public CardContainerBinding(@NonNull CardView root, @NonNull RecyclerView recyclerView) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
