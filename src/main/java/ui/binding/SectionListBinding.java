/*
 * Holds a LinearLayout root with a nested section binding, a RecyclerView, a footer LinearLayout
 * and a text view. Every view is passed to the constructor, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SectionListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * sectionView is typed EarthquakeItemBinding rather than a View, so the section's views are
     * reached through that object, not directly from this binding.
     */
    @NonNull
    public final EarthquakeItemBinding sectionView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final AppCompatTextView emptyText;

    public SectionListBinding(@NonNull LinearLayout root, @NonNull EarthquakeItemBinding sectionView, @NonNull RecyclerView recyclerView, @NonNull LinearLayout footerLayout, @NonNull AppCompatTextView emptyText) {
        this.root = root;
        this.sectionView = sectionView;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
