package ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.telrenia.android.localnews.widget.webview.video.NewsWebView;
import androidx.viewbinding.ViewBinding;

/**
 * A web page screen: a preloaded NewsWebView, a title, a refresh button wrapped in a
 * NestedScrollView, and a ViewStub for detail content. Once the stub is inflated it is removed
 * from its parent, so this field no longer refers to visible content.
 */
public final class WebPageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final MaterialButton btnRefresh;
    @NonNull
    public final NestedScrollView btnRefreshLayout;
    @NonNull
    public final ViewStub detailContentViewStub;
    @NonNull
    public final TextView newsTitle;
    @NonNull
    public final NewsWebView preloadProWebview;

    public WebPageBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnRefresh,
            @NonNull NestedScrollView btnRefreshLayout, @NonNull ViewStub detailContentViewStub,
            @NonNull TextView newsTitle, @NonNull NewsWebView preloadProWebview) {
        this.rootView = rootView;
        this.btnRefresh = btnRefresh;
        this.btnRefreshLayout = btnRefreshLayout;
        this.detailContentViewStub = detailContentViewStub;
        this.newsTitle = newsTitle;
        this.preloadProWebview = preloadProWebview;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


}
