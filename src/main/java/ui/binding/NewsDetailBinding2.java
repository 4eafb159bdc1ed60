/*
 * Builds the binding for a news detail header by inflating its layout and resolving eighteen child
 * views by ID in a single constructor call. inflate inflates without attaching, casts the root to
 * ConstraintLayout and passes each findViewById result straight into the constructor. The
 * constructor's parameter order matches the field order. getRoot then exposes that same root,
 * which the caller must add to a parent itself.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.telrenia.android.localnews.widget.SafeShapeImageView;
import com.telrenia.android.localnews.widget.news.detail.NewsCommonFirstParagraphView;

/**
 * Binding for R.layout.item_news_first_paragraph_content, the head of a news detail page. Each
 * field is assigned once from the constructor and never checked for null.
 */
public final class NewsDetailBinding2 implements ViewBinding {
    /**
     * rootView is the inflated layout root itself, while contentLayout and footerLayout are
     * separate ConstraintLayouts found by ID under it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View separator;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final FrameLayout overlayContainer;
    @NonNull
    public final NewsCommonFirstParagraphView firstParagraph;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final LinearLayout actionsRow;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final SafeShapeImageView coverImage;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final View spacer;
    @NonNull
    public final FrameLayout mediaContainer;

    /**
     * Parameters are positional and many share a type: four are View, three are TextView, three
     * are ConstraintLayout counting rootView, and two are FrameLayout. A swap within any of these
     * groups still compiles. inflate passes the IDs in exactly this order, so reorder both
     * together.
     */
    public NewsDetailBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull View separator,
            @NonNull AppCompatImageView icon,
            @NonNull TextView titleText,
            @NonNull FrameLayout overlayContainer,
            @NonNull NewsCommonFirstParagraphView firstParagraph,
            @NonNull ConstraintLayout footerLayout,
            @NonNull View bottomDivider,
            @NonNull LinearLayout actionsRow,
            @NonNull CircularProgressIndicator progressIndicator,
            @NonNull LottieAnimationView lottieView,
            @NonNull TextView subtitleText,
            @NonNull SafeShapeImageView coverImage,
            @NonNull MaterialCardView cardView,
            @NonNull View divider,
            @NonNull TextView statusText,
            @NonNull View spacer,
            @NonNull FrameLayout mediaContainer) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.separator = separator;
        this.icon = icon;
        this.titleText = titleText;
        this.overlayContainer = overlayContainer;
        this.firstParagraph = firstParagraph;
        this.footerLayout = footerLayout;
        this.bottomDivider = bottomDivider;
        this.actionsRow = actionsRow;
        this.progressIndicator = progressIndicator;
        this.lottieView = lottieView;
        this.subtitleText = subtitleText;
        this.coverImage = coverImage;
        this.cardView = cardView;
        this.divider = divider;
        this.statusText = statusText;
        this.spacer = spacer;
        this.mediaContainer = mediaContainer;
    }

    @NonNull
    public static NewsDetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // false means the root is never added to parent here. A non-null parent only supplies
        // layout params, and a null parent leaves the XML root's layout attributes unapplied.
        View root = inflater.inflate(R.layout.item_news_first_paragraph_content, parent, false);
        // findViewById is generic, so each result is cast to the matching parameter type by
        // inference. A view with the right ID but another class therefore fails here with
        // ClassCastException. Moving an ID in this list without moving its parameter produces the
        // same kind of failure or a silent mix-up between same-typed views.
        return new NewsDetailBinding2((ConstraintLayout) root, root.findViewById(R.id.content_layout),
                root.findViewById(R.id.separator), root.findViewById(R.id.icon), root.findViewById(R.id.title_text),
                root.findViewById(R.id.overlay_container), root.findViewById(R.id.first_paragraph),
                root.findViewById(R.id.footer_layout), root.findViewById(R.id.bottom_divider),
                root.findViewById(R.id.actions_row), root.findViewById(R.id.progress_indicator),
                root.findViewById(R.id.lottie_view), root.findViewById(R.id.subtitle_text),
                root.findViewById(R.id.cover_image), root.findViewById(R.id.card_view), root.findViewById(R.id.divider),
                root.findViewById(R.id.status_text), root.findViewById(R.id.spacer), root.findViewById(R.id.media_container));
    }

    /**
     * Returns the same object as rootView, typed as View to satisfy ViewBinding.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
