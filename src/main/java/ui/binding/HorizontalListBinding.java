/*
 * Pairs a LinearLayout root with an HRecyclerView, both set once by the constructor. Callers reach
 * the list through horizontalList and attach the container through getRoot.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.widget.HRecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * HRecyclerView + Container
 */
public final class HorizontalListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final HRecyclerView horizontalList;

    public HorizontalListBinding(@NonNull LinearLayout rootView,
            @NonNull HRecyclerView horizontalList) {
        this.rootView = rootView;
        this.horizontalList = horizontalList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
