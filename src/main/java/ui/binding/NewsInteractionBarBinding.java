/*
 * Holds the views of a news interaction bar under one ConstraintLayout. These are a nested toolbar
 * binding, a second included binding, a follow button, a banner ad container, comment and
 * interaction widgets, a progress bar and a ViewStub. The constructor only stores references;
 * nothing here inflates or looks up views, so whoever builds it must already have resolved every
 * child. getRoot returns the ConstraintLayout, not the roots of the nested bindings.
 */
package ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.telrenia.android.localnews.ui.ad.NewsBannerAdContainer;
import com.telrenia.android.localnews.widget.interaction.InteractionCommentView;
import com.telrenia.android.localnews.widget.interaction.InteractionView;

public final class NewsInteractionBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull public final LinearLayout actionsContainer;
    @NonNull public final ProgressBar progressBar;

    @NonNull public final InteractionCommentView commentView;
    @NonNull public final InteractionView interactionView;
    /**
     * toolbarBinding and includedBinding are whole bindings for included layouts, so their views
     * are reached through them rather than through fields on this class.
     */
    @NonNull public final ToolbarBinding toolbarBinding;

    @NonNull public final FrameLayout commentContainer;
    @NonNull public final MapWordDotBinding includedBinding;
    /**
     * A ViewStub removes itself from the hierarchy once inflated, so after that this field no
     * longer points at a view in the layout.
     */
    @NonNull public final ViewStub viewStub;

    @NonNull public final MaterialButton followButton;
    @NonNull public final NewsBannerAdContainer adContainer;

    /**
     * Parameter order differs from field declaration order: toolbarBinding, followButton and
     * adContainer come before actionsContainer. Match arguments against this list, not against the
     * fields.
     */
    public NewsInteractionBarBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ToolbarBinding toolbarBinding,
            @NonNull MaterialButton followButton,
            @NonNull NewsBannerAdContainer adContainer,
            @NonNull LinearLayout actionsContainer,
            @NonNull FrameLayout commentContainer,
            @NonNull InteractionCommentView commentView,
            @NonNull InteractionView interactionView,
            @NonNull MapWordDotBinding includedBinding,
            @NonNull ProgressBar progressBar,
            @NonNull ViewStub viewStub
    ) {
        this.rootView = rootView;
        this.actionsContainer = actionsContainer;
        this.progressBar = progressBar;
        this.interactionView = interactionView;
        this.toolbarBinding = toolbarBinding;
        this.commentView = commentView;
        this.commentContainer = commentContainer;
        this.includedBinding = includedBinding;
        this.viewStub = viewStub;
        this.followButton = followButton;
        this.adContainer = adContainer;
    }

    @Override @NonNull
    public final View getRoot() {
        return rootView;
    }
}
