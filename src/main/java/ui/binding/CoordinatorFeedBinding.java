package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.telrenia.android.localnews.widget.HRecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a feed under a CoordinatorLayout. It holds an AppBarLayout, a category list of type
 * HRecyclerView, the content RecyclerView and a SwipeRefreshLayout.
 */
public final class CoordinatorFeedBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final HRecyclerView categoryList;

    @NonNull
    public final RecyclerView contentList;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Arguments are matched by position, so keep categoryList before contentList.
     */
    public CoordinatorFeedBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull HRecyclerView categoryList, @NonNull RecyclerView contentList, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.categoryList = categoryList;
        this.contentList = contentList;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
