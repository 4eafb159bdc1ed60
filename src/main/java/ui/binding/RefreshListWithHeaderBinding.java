/*
 * Inflates the fragment_comment_list layout, or binds one already inflated, and holds its divider,
 * bottom and content layouts, RecyclerView, refresh layout and empty-state text. The one-argument
 * inflate delegates to the three-argument form with no parent, which inflates and then calls bind,
 * so every path ends in the same six lookups. bind uses a labeled block: each missing view breaks
 * out to a single throw, and only a full run reaches the constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class RefreshListWithHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView emptyView;

    public RefreshListWithHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull View divider, @NonNull ConstraintLayout bottomLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView emptyView) {
        this.rootView = rootView;
        this.divider = divider;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshListWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent-derived layout params and stays
        // detached until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshListWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed false even when attachment is requested, and the manual addView
        // below does the attaching. This way inflate returns the layout root rather than the
        // parent, and bind needs that root.
        View root = inflater.inflate(R.layout.fragment_comment_list, parent, false);
        // attachToParent true requires a non-null parent, so the null parent from the one-argument
        // inflate must go with false, as it does there.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListWithHeaderBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup jump past the return straight to the shared throw, with
        // id still set to the view that was not found.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.bottom_layout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            return new RefreshListWithHeaderBinding((ConstraintLayout) rootView, divider, bottomLayout,
                    contentLayout, recyclerView, refreshLayout, emptyView);
        }
        // This is reached only by a break. For example, if the layout lacks refresh_layout, the
        // lookups from divider through recycler_view succeed, id is left as refresh_layout, and
        // the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
