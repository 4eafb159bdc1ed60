/*
 * Holds the already-located views of one layout: a ConstraintLayout root, a RecyclerView and a
 * SwipeRefreshLayout.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class RecyclerRefreshBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Each argument has a different type, so the compiler rejects a misordered call; the values
     * are stored unchanged.
     */
    public RecyclerRefreshBinding2(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvView, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.rvView = rvView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
