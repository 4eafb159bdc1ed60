package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.telrenia.android.localnews.widget.post.QuoteNewsView;
import com.telrenia.android.localnews.widget.post.QuoteVideoView;

/**
 * Post detail screen under a CoordinatorLayout with an AppBarLayout: title and time, a comment
 * input with a send icon, two frames, and quote views for news and video.
 */
public final class PostDetailBinding2 implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatEditText commentInput;

    @NonNull
    public final FrameLayout frame1;

    @NonNull
    public final AppCompatImageView sendIcon;

    @NonNull
    public final FrameLayout frame2;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final QuoteNewsView quoteNewsView;

    @NonNull
    public final QuoteVideoView quoteVideoView;

    /**
     * frame1/frame2 share the FrameLayout type, and titleView/timeView share TextView. Swapping
     * either pair compiles, so keep the arguments in parameter order. quoteNewsView and
     * quoteVideoView differ in type and cannot be swapped unnoticed.
     */
    public PostDetailBinding2(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
                              @NonNull ConstraintLayout contentLayout, @NonNull AppCompatEditText commentInput,
                              @NonNull FrameLayout frame1, @NonNull AppCompatImageView sendIcon,
                              @NonNull FrameLayout frame2, @NonNull TextView titleView,
                              @NonNull TextView timeView, @NonNull QuoteNewsView quoteNewsView,
                              @NonNull QuoteVideoView quoteVideoView) {
        this.root = root;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.commentInput = commentInput;
        this.frame1 = frame1;
        this.sendIcon = sendIcon;
        this.frame2 = frame2;
        this.titleView = titleView;
        this.timeView = timeView;
        this.quoteNewsView = quoteNewsView;
        this.quoteVideoView = quoteVideoView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
