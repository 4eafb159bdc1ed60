/*
 * Binds an existing view tree whose root is a ConstraintLayout holding a NewsWebView and a
 * FrameLayout. It looks both children up by ID and throws if either is missing.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.webview.video.NewsWebView;
import androidx.viewbinding.ViewBindings;


public final class WebViewBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NewsWebView webView;

    @NonNull
    public final FrameLayout container;

    public WebViewBinding3(@NonNull ConstraintLayout rootView, @NonNull NewsWebView webView,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.webView = webView;
        this.container = container;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewBinding3 bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root of another type fails with
        // ClassCastException even when both children exist.
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id;
        missingId: {
            id = R.id.web_view;
            NewsWebView webView = (NewsWebView) ViewBindings.findChildViewById(rootView, id);
            // The nested checks return only when both views exist. If webView is missing, id stays
            // R.id.web_view; if only container is missing, id is R.id.container.
            if (webView != null) {
                id = R.id.container;
                FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    return new WebViewBinding3(root, webView, container);
                }
            }
            // Reached when either lookup fails; breaking leaves id naming that view for the
            // message below.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
