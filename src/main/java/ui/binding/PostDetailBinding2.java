/*
 * Binds the activity_post_quote screen: a CoordinatorLayout root with an app bar, a loading
 * layout, a link input, a fragment container, a close icon, a match-result area, two text views
 * and news and video quote views. inflate creates the tree, optionally attaches it, and delegates
 * to bind. bind looks up ten ids in a fixed order and exits a labelled block at the first one not
 * found. The throw then names that id; when all ten are found it returns the binding before the
 * throw is reached.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.post.QuoteNewsView;
import com.telrenia.android.localnews.widget.post.QuoteVideoView;

public final class PostDetailBinding2 implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ConstraintLayout clLoading;

    /**
     * Bound from R.id.et_link; it is the only editable view held here.
     */
    @NonNull
    public final AppCompatEditText etLink;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final AppCompatImageView ivClose;

    /**
     * Bound from R.id.ll_match_result and typed FrameLayout, so the layout must declare a
     * FrameLayout under that id.
     */
    @NonNull
    public final FrameLayout llMatchResult;

    @NonNull
    public final TextView tvTab;

    @NonNull
    public final TextView tvNoMatch;

    /**
     * viewLinkNews and viewLinkVideo come from view_link_news and view_link_video, the last two
     * lookups in bind.
     */
    @NonNull
    public final QuoteNewsView viewLinkNews;

    @NonNull
    public final QuoteVideoView viewLinkVideo;

    /**
     * fragmentContainer/llMatchResult share the FrameLayout type, and tvTab/tvNoMatch share TextView. Swapping
     * either pair compiles, so keep the arguments in parameter order. viewLinkNews and
     * viewLinkVideo differ in type and cannot be swapped unnoticed.
     */
    public PostDetailBinding2(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBarLayout,
                              @NonNull ConstraintLayout clLoading, @NonNull AppCompatEditText etLink,
                              @NonNull FrameLayout fragmentContainer, @NonNull AppCompatImageView ivClose,
                              @NonNull FrameLayout llMatchResult, @NonNull TextView tvTab,
                              @NonNull TextView tvNoMatch, @NonNull QuoteNewsView viewLinkNews,
                              @NonNull QuoteVideoView viewLinkVideo) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.clLoading = clLoading;
        this.etLink = etLink;
        this.fragmentContainer = fragmentContainer;
        this.ivClose = ivClose;
        this.llMatchResult = llMatchResult;
        this.tvTab = tvTab;
        this.tvNoMatch = tvNoMatch;
        this.viewLinkNews = viewLinkNews;
        this.viewLinkVideo = viewLinkVideo;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView is called on it.
     */
    @NonNull
    public static PostDetailBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_post_quote, parent, false);
        if (attachToParent) {
            // Added here instead of through inflate's attachToRoot, so view stays the layout's
            // root; with attachToRoot true, LayoutInflater would return parent.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * rootView must be a CoordinatorLayout whose descendants carry all ten ids; rootView itself is
     * not searched.
     */
    @NonNull
    public static PostDetailBinding2 bind(@NonNull View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // The labelled block lets each failed check jump past the return to the shared throw,
        // keeping the lookups flat rather than nested. The block is left only by break or by the
        // return.
        missingId: {
            id = R.id.app_bar_layout;
            // findChildViewById is generic and takes its return type from the variable. A view of
            // another class at this id therefore throws ClassCastException at the assignment
            // rather than yielding null.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.cl_loading;
            ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
            if (clLoading == null) {
                break missingId;
            }
            id = R.id.et_link;
            AppCompatEditText etLink = ViewBindings.findChildViewById(rootView, id);
            if (etLink == null) {
                break missingId;
            }
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.ll_match_result;
            FrameLayout llMatchResult = ViewBindings.findChildViewById(rootView, id);
            if (llMatchResult == null) {
                break missingId;
            }
            id = R.id.tv_tab;
            TextView tvTab = ViewBindings.findChildViewById(rootView, id);
            if (tvTab == null) {
                break missingId;
            }
            id = R.id.tv_no_match;
            TextView tvNoMatch = ViewBindings.findChildViewById(rootView, id);
            if (tvNoMatch == null) {
                break missingId;
            }
            id = R.id.view_link_news;
            QuoteNewsView viewLinkNews = ViewBindings.findChildViewById(rootView, id);
            if (viewLinkNews == null) {
                break missingId;
            }
            id = R.id.view_link_video;
            QuoteVideoView viewLinkVideo = ViewBindings.findChildViewById(rootView, id);
            if (viewLinkVideo == null) {
                break missingId;
            }
            // rootView is cast rather than looked up. A layout whose top is another class fails
            // here, but only after all ten lookups succeed.
            return new PostDetailBinding2((CoordinatorLayout) rootView, appBarLayout, clLoading, etLink,
                    fragmentContainer, ivClose, llMatchResult, tvTab, tvNoMatch, viewLinkNews,
                    viewLinkVideo);
        }
        // Reached only through break, with id holding the lookup that returned null. Example: if
        // app_bar_layout through iv_close are found but ll_match_result is not, the message names
        // ll_match_result and the remaining four ids are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
