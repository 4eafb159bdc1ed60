package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.widget.webview.video.NewsWebView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a NewsWebView, a cover image and a Lottie loading animation under a ConstraintLayout root.
 * The videoPlayer field is typed NewsActionBarBinding, so its views are reached through that
 * object.
 */
public final class NewsWebViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NewsActionBarBinding videoPlayer;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final NewsWebView webView;

    public NewsWebViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull NewsActionBarBinding videoPlayer, @NonNull AppCompatImageView coverImage,
            @NonNull LottieAnimationView loadingAnimation, @NonNull NewsWebView webView) {
        this.rootView = rootView;
        this.videoPlayer = videoPlayer;
        this.coverImage = coverImage;
        this.loadingAnimation = loadingAnimation;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
