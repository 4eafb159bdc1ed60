/*
 * Holds six child views under a ConstraintLayout root: two image icons, an EditText, a
 * LinearLayout, a RecyclerView and a TextView. The caller supplies each one to the constructor in
 * field order, and the references never change afterwards.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final EditText input;

    @NonNull
    public final AppCompatImageView clearIcon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView emptyText;

    /**
     * backIcon and clearIcon are both AppCompatImageView, in the second and fourth slots, so
     * swapping them compiles and silently exchanges their roles.
     */
    public SearchBinding2(@NonNull ConstraintLayout root, @NonNull AppCompatImageView backIcon, @NonNull EditText input,
                           @NonNull AppCompatImageView clearIcon, @NonNull LinearLayout container, @NonNull RecyclerView list,
                           @NonNull TextView emptyText) {
        this.root = root;
        this.backIcon = backIcon;
        this.input = input;
        this.clearIcon = clearIcon;
        this.container = container;
        this.list = list;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
