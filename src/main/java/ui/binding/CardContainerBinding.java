package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout with a CardView root, which getRoot returns, around a RecyclerView.
 */
public final class CardContainerBinding implements ViewBinding {
    @NonNull
    public final CardView root;

    @NonNull
    public final RecyclerView recyclerView;

    public CardContainerBinding(@NonNull CardView root, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
