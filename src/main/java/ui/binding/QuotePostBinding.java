/*
 * Binds a post or discussion row: a ConstraintLayout root with an AvatarView, a quote
 * ConstraintLayout, a CoverImageView, content, source and time text, a divider and two quote
 * views, one for news and one for video. inflate creates the row and fills every field in one
 * constructor call.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.AvatarView;
import com.telrenia.android.localnews.widget.CoverImageView;
import com.telrenia.android.localnews.widget.post.QuoteNewsView;
import com.telrenia.android.localnews.widget.post.QuoteVideoView;

public final class QuotePostBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    /**
     * Distinct from rootView though of the same type.
     */
    @NonNull
    public final ConstraintLayout clQuote;

    @NonNull
    public final CoverImageView coverContent;

    @NonNull
    public final TextView newsContent;

    @NonNull
    public final TextView sourceName;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final View divider;

    @NonNull
    public final QuoteNewsView viewQuoteNews;

    @NonNull
    public final QuoteVideoView viewQuoteVideo;

    public QuotePostBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AvatarView avatarView,
            @NonNull ConstraintLayout clQuote,
            @NonNull CoverImageView coverContent,
            @NonNull TextView newsContent,
            @NonNull TextView sourceName,
            @NonNull TextView timeText,
            @NonNull View divider,
            @NonNull QuoteNewsView viewQuoteNews,
            @NonNull QuoteVideoView viewQuoteVideo
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.clQuote = clQuote;
        this.coverContent = coverContent;
        this.newsContent = newsContent;
        this.sourceName = sourceName;
        this.timeText = timeText;
        this.divider = divider;
        this.viewQuoteNews = viewQuoteNews;
        this.viewQuoteVideo = viewQuoteVideo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** Inflates R.layout.item_post_discuss_paragraph_content, a post or discussion in the article page, without attaching it. */
    @NonNull
    public static QuotePostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // parent only supplies layout parameters; the caller adds the root to a parent itself.
        View root = inflater.inflate(R.layout.item_post_discuss_paragraph_content, parent, false);
        // Each findViewById result goes to the constructor parameter in the same position, and its
        // generic return type is inferred from that parameter, so a view of another class under an
        // id throws ClassCastException here. The root cast is evaluated first, so a root that is
        // not a ConstraintLayout fails before any lookup.
        return new QuotePostBinding((ConstraintLayout) root, root.findViewById(R.id.avatar_view),
                root.findViewById(R.id.cl_quote), root.findViewById(R.id.cover_content),
                root.findViewById(R.id.news_content), root.findViewById(R.id.source_name),
                root.findViewById(R.id.time_text), root.findViewById(R.id.divider),
                root.findViewById(R.id.view_quote_news), root.findViewById(R.id.view_quote_video));
    }
}
