/*
 * Inflates or binds the news detail layout and collects its root plus fourteen child views into
 * final fields. Two of those children, the bottom bar and the action bar, are wrapped as nested
 * bindings. inflate produces a detached root and hands it to bind, which resolves each child by id
 * inside a labeled block. Only after every lookup succeeds does bind build the nested
 * MapWordDotBinding and IconGridBinding and call the constructor with the root cast to
 * ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.ui.ad.NewsBannerAdContainer;
import com.telrenia.android.localnews.widget.interaction.InteractionCommentView;
import com.telrenia.android.localnews.widget.interaction.InteractionView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewsDetailFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Nested binding wrapping the bottom_bar view; that view's own children are reached through
     * this object rather than as fields here.
     */
    @NonNull
    public final MapWordDotBinding bottomBar;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final NewsBannerAdContainer adContainer;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final IconGridBinding actionBar;

    @NonNull
    public final InteractionCommentView commentView;

    @NonNull
    public final InteractionView interactionView;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ProgressBar loadBar;

    /**
     * This is the ViewStub found at bind time. Once a ViewStub is inflated it replaces itself in
     * its parent, so after that this field no longer refers to a view in the hierarchy.
     */
    @NonNull
    public final ViewStub stubTop;

    @NonNull
    public final ViewStub stubBottom;

    @NonNull
    public final LinearLayout topBar;

    @NonNull
    public final LinearLayout llTop;

    /**
     * Typed only as View, so callers must cast to use anything beyond plain View methods.
     */
    @NonNull
    public final View actionVip;

    public NewsDetailFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull MapWordDotBinding bottomBar, @NonNull MaterialButton actionButton,
            @NonNull NewsBannerAdContainer adContainer, @NonNull FrameLayout contentContainer,
            @NonNull IconGridBinding actionBar, @NonNull InteractionCommentView commentView,
            @NonNull InteractionView interactionView, @NonNull LinearLayout footerLayout,
            @NonNull ProgressBar loadBar, @NonNull ViewStub stubTop,
            @NonNull ViewStub stubBottom, @NonNull LinearLayout topBar,
            @NonNull LinearLayout llTop, @NonNull View actionVip) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.actionButton = actionButton;
        this.adContainer = adContainer;
        this.contentContainer = contentContainer;
        this.actionBar = actionBar;
        this.commentView = commentView;
        this.interactionView = interactionView;
        this.footerLayout = footerLayout;
        this.loadBar = loadBar;
        this.stubTop = stubTop;
        this.stubBottom = stubBottom;
        this.topBar = topBar;
        this.llTop = llTop;
        this.actionVip = actionVip;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The inflate call always passes false for attachToRoot. When parent is non-null it therefore
     * only supplies LayoutParams, and attachment happens through the explicit addView when
     * attachToParent is true. bind then runs on the new root, so a layout lacking any required id
     * fails here with bind's exception.
     */
    @NonNull
    public static NewsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in field order; the first one missing is named in the exception.
     */
    @NonNull
    public static NewsDetailFragmentBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when control leaves the block early it still holds the id
        // that was just searched for.
        int id;
        // Each null check breaks out of this labeled block, skipping the return and falling
        // through to the throw below, so this block is the single path for every missing-view
        // case. For example, if ad_container is absent, id equals R.id.ad_container at the break
        // and the later lookups never execute.
        missingId: {
            id = R.id.bottom_bar;
            // Fetched as a plain View because it is handed to MapWordDotBinding.bind only at
            // construction time; action_bar is treated the same way for IconGridBinding.
            View bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) break missingId;
            id = R.id.action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) break missingId;
            id = R.id.ad_container;
            NewsBannerAdContainer adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) break missingId;
            id = R.id.content_container;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) break missingId;
            id = R.id.action_bar;
            View actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) break missingId;
            id = R.id.comment_view;
            InteractionCommentView commentView = ViewBindings.findChildViewById(rootView, id);
            if (commentView == null) break missingId;
            id = R.id.interaction_view;
            InteractionView interactionView = ViewBindings.findChildViewById(rootView, id);
            if (interactionView == null) break missingId;
            id = R.id.footer_layout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) break missingId;
            id = R.id.load_bar;
            ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
            if (loadBar == null) break missingId;
            id = R.id.stub_top;
            ViewStub stubTop = ViewBindings.findChildViewById(rootView, id);
            if (stubTop == null) break missingId;
            id = R.id.stub_bottom;
            ViewStub stubBottom = ViewBindings.findChildViewById(rootView, id);
            if (stubBottom == null) break missingId;
            id = R.id.top_bar;
            LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) break missingId;
            id = R.id.ll_top;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) break missingId;
            id = R.id.action_vip;
            View actionVip = ViewBindings.findChildViewById(rootView, id);
            if (actionVip == null) break missingId;
            // The root is cast to ConstraintLayout, so binding a root of another type throws
            // ClassCastException. Neither nested bind is attempted unless all fourteen lookups
            // above returned non-null.
            return new NewsDetailFragmentBinding((ConstraintLayout) rootView,
                    MapWordDotBinding.bind(bottomBar), actionButton, adContainer, contentContainer,
                    IconGridBinding.bind(actionBar), commentView, interactionView, footerLayout,
                    loadBar, stubTop, stubBottom, topBar, llTop, actionVip);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        // This line is reached only through a break, so id is the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
