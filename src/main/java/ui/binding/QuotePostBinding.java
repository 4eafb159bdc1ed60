package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.widget.AvatarView;
import com.telrenia.android.localnews.widget.CoverImageView;
import com.telrenia.android.localnews.widget.post.QuoteNewsView;
import com.telrenia.android.localnews.widget.post.QuoteVideoView;

/**
 * Binding for a post that carries both a QuoteNewsView and a QuoteVideoView. Both fields are
 * always set, so choosing which one to show is left to the caller, not to this class.
 */
public final class QuotePostBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatar;

    /**
     * A second ConstraintLayout kept apart from rootView; getRoot never returns it, so use this
     * field to reach the inner content block.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final CoverImageView coverImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView sourceText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final View divider;

    @NonNull
    public final QuoteNewsView quoteNews;

    @NonNull
    public final QuoteVideoView quoteVideo;

    public QuotePostBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AvatarView avatar,
            @NonNull ConstraintLayout contentLayout,
            @NonNull CoverImageView coverImage,
            @NonNull TextView titleText,
            @NonNull TextView sourceText,
            @NonNull TextView timeText,
            @NonNull View divider,
            @NonNull QuoteNewsView quoteNews,
            @NonNull QuoteVideoView quoteVideo
    ) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.sourceText = sourceText;
        this.timeText = timeText;
        this.divider = divider;
        this.quoteNews = quoteNews;
        this.quoteVideo = quoteVideo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
