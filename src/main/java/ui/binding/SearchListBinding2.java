/*
 * Holds a search list screen under a LinearLayout root: an edit text, a search icon, a
 * RecyclerView and three text views named for empty, header and footer. The binding stores the
 * references only; searching, filtering and showing the empty text are left to callers.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchListBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final AppCompatTextView headerText;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * emptyText, headerText and footerText share a type, so the compiler does not check their
     * order; it must stay empty, header, footer.
     */
    public SearchListBinding2(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatEditText searchInput,
            @NonNull AppCompatImageView searchIcon,
            @NonNull RecyclerView listView,
            @NonNull AppCompatTextView emptyText,
            @NonNull AppCompatTextView headerText,
            @NonNull AppCompatTextView footerText
    ) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.listView = listView;
        this.emptyText = emptyText;
        this.headerText = headerText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
