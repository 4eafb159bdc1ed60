/*
 * Pairs a CardView root with the RecyclerView inside it, and getRoot hands back the card.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CardListBinding3 implements ViewBinding {
    @NonNull
    public final CardView root;

    @NonNull
    public final RecyclerView list;

    public CardListBinding3(@NonNull CardView root, @NonNull RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
