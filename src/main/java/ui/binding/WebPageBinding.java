/*
 * Inflates the activity_immersive_reading layout, or binds one already inflated, and holds its
 * more button, scroll view, error stub, title and the app's NewsWebView. inflate adds the root to
 * the parent itself when asked, then calls bind. bind looks up five ids in order inside a labeled
 * block, and the first missing one breaks to a throw that names it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.telrenia.android.localnews.widget.webview.video.NewsWebView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class WebPageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final MaterialButton actionMore;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * After ViewStub.inflate is called, the stub is removed from the hierarchy and the inflated
     * view takes its place.
     */
    @NonNull
    public final ViewStub stubError;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final NewsWebView webView;

    public WebPageBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton actionMore,
            @NonNull NestedScrollView scrollView, @NonNull ViewStub stubError,
            @NonNull TextView tvTitle, @NonNull NewsWebView webView) {
        this.rootView = rootView;
        this.actionMore = actionMore;
        this.scrollView = scrollView;
        this.stubError = stubError;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets the parent for layout params but attachToRoot false, so the layout
        // root, not the parent, comes back for bind. attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_immersive_reading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_more;
            // No explicit casts appear here, because findChildViewById returns the type the
            // variable asks for. A view of a mismatched class still throws ClassCastException at
            // this assignment.
            MaterialButton actionMore = ViewBindings.findChildViewById(rootView, id);
            if (actionMore == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.stub_error;
            ViewStub stubError = ViewBindings.findChildViewById(rootView, id);
            if (stubError == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.web_view;
            NewsWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The FrameLayout cast is the last check, so a root of another type fails only after
            // all five lookups have succeeded.
            return new WebPageBinding((FrameLayout) rootView, actionMore, scrollView, stubError, tvTitle, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
