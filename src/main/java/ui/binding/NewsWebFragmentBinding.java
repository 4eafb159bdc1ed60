package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar;
import com.telrenia.android.localnews.widget.webview.NestedScrollingContainer;
import com.telrenia.android.localnews.widget.webview.NestedScrollingNewsWebView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the news web fragment's views. It does no lookup itself, so the caller must pass each view
 * in its proper slot.
 */
public final class NewsWebFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final View topDivider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout loadingContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final NestedScrollingContainer scrollContainer;

    @NonNull
    public final StandaloneScrollBar scrollBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final NestedScrollingNewsWebView webView;

    /**
     * Thirteen arguments in a fixed order. titleText and subtitleText share a type, and so do
     * topDivider and bottomDivider. Swapping either pair still compiles but wires the wrong view
     * to the field.
     */
    public NewsWebFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
            @NonNull View topDivider, @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout loadingContainer, @NonNull ProgressBar progressBar,
            @NonNull ConstraintLayout contentLayout,
            @NonNull NestedScrollingContainer scrollContainer, @NonNull StandaloneScrollBar scrollBar,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull View bottomDivider, @NonNull NestedScrollingNewsWebView webView) {
        this.rootView = rootView;
        this.frame = frame;
        this.topDivider = topDivider;
        this.recyclerView = recyclerView;
        this.loadingContainer = loadingContainer;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.scrollContainer = scrollContainer;
        this.scrollBar = scrollBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bottomDivider = bottomDivider;
        this.webView = webView;
    }

    /**
     * Returns the outer FrameLayout, not the inner frame.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
