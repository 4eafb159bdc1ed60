/*
 * Binds a CoordinatorLayout screen made of an AppBarLayout, an HRecyclerView category list, a
 * RecyclerView content list and a SwipeRefreshLayout. Both inflate overloads lead to bind, which
 * looks up each child by ID in a fixed order. bind returns the binding when all four are found,
 * and otherwise throws a NullPointerException naming the first missing ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.HRecyclerView;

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

    @NonNull
    public static CoordinatorFeedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoordinatorFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always passed to the inflater as false, so it returns the new root. A
        // given parent still supplies layout params. With attachToParent true, parent must be
        // non-null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.fragment_topic_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoordinatorFeedBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so a break leaves id pointing at the
        // view that was missing.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.category_list;
            // The view with this ID must be an HRecyclerView or a subclass. Otherwise the
            // assignment throws ClassCastException instead of reaching the break.
            HRecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
            if (categoryList == null) {
                break missingId;
            }

            id = R.id.content_list;
            RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
            if (contentList == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // The root passed to bind must be a CoordinatorLayout, or this cast fails.
            return new CoordinatorFeedBinding((CoordinatorLayout) rootView, appBar, categoryList, contentList, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, after getResourceName has converted id into its readable
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
