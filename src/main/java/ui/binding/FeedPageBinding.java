/*
 * Groups twelve views of a feed page: a ConstraintLayout root and content layout, a FrameLayout
 * container, title and subtitle text, a header LinearLayout, two NestedScrollViews, a
 * RecyclerView, a SwipeRefreshLayout, and empty and retry text views. No inflate or bind method
 * exists here, so the caller finds every view and passes it to the constructor. getRoot then
 * returns the root layout.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FeedPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView bottomScrollView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final AppCompatTextView retryText;

    /**
     * Values are stored by position without checks. Several pairs share a type, so swapping them
     * compiles silently: rootView and contentLayout, titleText and subtitleText, scrollView and
     * bottomScrollView, emptyText and retryText.
     */
    public FeedPageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout container, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull LinearLayout headerLayout, @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView bottomScrollView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppCompatTextView emptyText, @NonNull AppCompatTextView retryText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.bottomScrollView = bottomScrollView;
        this.swipeRefresh = swipeRefresh;
        this.emptyText = emptyText;
        this.retryText = retryText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
