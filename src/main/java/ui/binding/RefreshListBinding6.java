/*
 * Holds a refreshable list screen's views: a ConstraintLayout root, a header row, a RecyclerView,
 * a NestedScrollView and a SwipeRefreshLayout. The constructor only stores them, and getRoot
 * returns rootView.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding6 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * No two parameters share a type, and none of the five classes extends another. A misordered
     * call therefore fails to compile instead of binding the wrong view.
     */
    public RefreshListBinding6(@NonNull ConstraintLayout rootView, @NonNull LinearLayout headerLayout,
                                @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
                                @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
