/*
 * Holds a ConstraintLayout root with a RecyclerView and a SwipeRefreshLayout. The binding only
 * stores them; wiring the refresh listener and the list adapter is left to the caller.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class SwipeListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public SwipeListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView listView,
            @NonNull SwipeRefreshLayout refreshLayout
    ) {
        this.rootView = rootView;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
