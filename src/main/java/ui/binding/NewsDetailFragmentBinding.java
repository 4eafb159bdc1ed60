package ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.telrenia.android.localnews.ui.ad.NewsBannerAdContainer;
import com.telrenia.android.localnews.widget.interaction.InteractionCommentView;
import com.telrenia.android.localnews.widget.interaction.InteractionView;
import androidx.viewbinding.ViewBinding;

/**
 * Detail screen binding under a ConstraintLayout root. bottomBar and actionBar are typed
 * MapWordDotBinding and IconGridBinding, so their views are reached through those objects.
 */
public final class NewsDetailFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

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
     * stubTop and stubBottom are ViewStubs that inflate their layout only when inflated or made
     * visible. After that the stub leaves the hierarchy, and inflating it again throws
     * IllegalStateException.
     */
    @NonNull
    public final ViewStub stubTop;

    @NonNull
    public final ViewStub stubBottom;

    public NewsDetailFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull MapWordDotBinding bottomBar, @NonNull MaterialButton actionButton,
            @NonNull NewsBannerAdContainer adContainer, @NonNull FrameLayout contentContainer,
            @NonNull IconGridBinding actionBar, @NonNull InteractionCommentView commentView,
            @NonNull InteractionView interactionView, @NonNull LinearLayout footerLayout,
            @NonNull ProgressBar loadBar, @NonNull ViewStub stubTop,
            @NonNull ViewStub stubBottom) {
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
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
