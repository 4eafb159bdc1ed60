/*
 * Holds a LinearLayout root and a footer that is a nested EarthquakeItemBinding object rather than
 * a view; the footer's views are reached through that binding.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NestedContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EarthquakeItemBinding footer;

    public NestedContainerBinding(@NonNull LinearLayout rootView, @NonNull EarthquakeItemBinding footer) {
        this.rootView = rootView;
        this.footer = footer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
