/*
 * Inflates or binds the webview_video_item layout. inflate creates a detached root, adds it to
 * parent when asked, and passes it to bind. bind resolves four children by id in a fixed order and
 * throws with the missing view's resource name as soon as one is absent. On success the
 * constructor stores the root and the found views as final fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.widget.webview.video.NewsWebView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

/**
 * Holds a NewsWebView, a cover image and a Lottie loading animation under a ConstraintLayout root.
 * The commonAction field is typed NewsActionBarBinding, so its views are reached through that
 * object.
 */
public final class NewsWebViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NewsActionBarBinding commonAction;

    @NonNull
    public final AppCompatImageView ivCover;

    @NonNull
    public final LottieAnimationView lottieLoading;

    @NonNull
    public final NewsWebView webView;

    public NewsWebViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull NewsActionBarBinding commonAction, @NonNull AppCompatImageView ivCover,
            @NonNull LottieAnimationView lottieLoading, @NonNull NewsWebView webView) {
        this.rootView = rootView;
        this.commonAction = commonAction;
        this.ivCover = ivCover;
        this.lottieLoading = lottieLoading;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The inflate call passes false for attachToRoot so that attachment is left to the explicit
     * addView below, after parent has supplied the LayoutParams.
     */
    @NonNull
    public static NewsWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.webview_video_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsWebViewBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block to the throw, leaving id at the view that was
        // not found.
        missingId: {
            id = R.id.common_action;
            View commonAction = ViewBindings.findChildViewById(rootView, id);
            if (commonAction == null) {
                break missingId;
            }
            // The nested NewsActionBarBinding is built immediately after its view is found, before
            // the cover, Lottie and web view lookups. Its bind has therefore already run even if
            // one of the later lookups fails.
            NewsActionBarBinding binding_commonAction = NewsActionBarBinding.bind(commonAction);

            id = R.id.iv_cover;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.lottie_loading;
            LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
            if (lottieLoading == null) {
                break missingId;
            }

            id = R.id.web_view;
            NewsWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException rather than the missing-view exception.
            return new NewsWebViewBinding((ConstraintLayout) rootView, binding_commonAction, ivCover,
                    lottieLoading, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
