/*
 * Binds a fragment layout that combines a web view, a list, and loading, action and scroll views.
 * Both inflate methods build the view tree and hand it to bind. bind finds thirteen children by id
 * in a fixed order and throws, naming the id, at the first one that is missing. All thirteen are
 * kept as fields along with the root, so the binding either has every view or is not created.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar;
import com.telrenia.android.localnews.widget.webview.NestedScrollingContainer;
import com.telrenia.android.localnews.widget.webview.NestedScrollingNewsWebView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewsWebFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * A separate FrameLayout found by id, distinct from rootView.
     */
    @NonNull
    public final FrameLayout loadLayout;

    @NonNull
    public final View line;

    @NonNull
    public final RecyclerView listContent;

    @NonNull
    public final LinearLayout llContact;

    @NonNull
    public final ProgressBar loadBar;

    @NonNull
    public final ConstraintLayout clWeb;

    @NonNull
    public final NestedScrollingContainer scrollView;

    @NonNull
    public final StandaloneScrollBar scrollBar;

    @NonNull
    public final TextView tvActionTip;

    @NonNull
    public final TextView tvActionDesc;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final NestedScrollingNewsWebView webView;

    /** Covers the end of the collapsed article until it is shown in full. */
    @NonNull
    public final View viewCover;

    /**
     * Fourteen arguments in a fixed order. tvActionTip and tvActionDesc share a type, and so do
     * line and bottomDivider. Swapping either pair still compiles but wires the wrong view
     * to the field.
     */
    public NewsWebFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadLayout,
            @NonNull View line, @NonNull RecyclerView listContent,
            @NonNull LinearLayout llContact, @NonNull ProgressBar loadBar,
            @NonNull ConstraintLayout clWeb,
            @NonNull NestedScrollingContainer scrollView, @NonNull StandaloneScrollBar scrollBar,
            @NonNull TextView tvActionTip, @NonNull TextView tvActionDesc,
            @NonNull View bottomDivider, @NonNull NestedScrollingNewsWebView webView,
            @NonNull View viewCover) {
        this.rootView = rootView;
        this.loadLayout = loadLayout;
        this.line = line;
        this.listContent = listContent;
        this.llContact = llContact;
        this.loadBar = loadBar;
        this.clWeb = clWeb;
        this.scrollView = scrollView;
        this.scrollBar = scrollBar;
        this.tvActionTip = tvActionTip;
        this.tvActionDesc = tvActionDesc;
        this.bottomDivider = bottomDivider;
        this.webView = webView;
        this.viewCover = viewCover;
    }

    /**
     * Returns the outer FrameLayout, not the inner loadLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsWebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // A shortcut that neither supplies a parent nor attaches, so the root's layout_ attributes
        // are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsWebFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attachToParent is true, because attaching is done by hand
        // below. So inflate always returns the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_news_web_content, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this line throws
            // NullPointerException. Attaching happens before bind, so if bind then throws for a
            // missing view, the root is still in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view inflated from the matching layout, and that root must be a FrameLayout.
     */
    @NonNull
    public static NewsWebFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.load_layout;
            // findChildViewById is generic, so no explicit cast appears here. A view of the wrong
            // type under this id throws ClassCastException at the assignment instead of the
            // missing-view error.
            FrameLayout loadLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadLayout == null) break missingId;
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) break missingId;
            id = R.id.list_content;
            RecyclerView listContent = ViewBindings.findChildViewById(rootView, id);
            if (listContent == null) break missingId;
            id = R.id.ll_contact;
            LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
            if (llContact == null) break missingId;
            id = R.id.load_bar;
            ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
            if (loadBar == null) break missingId;
            id = R.id.cl_web;
            ConstraintLayout clWeb = ViewBindings.findChildViewById(rootView, id);
            if (clWeb == null) break missingId;
            id = R.id.scroll_view;
            NestedScrollingContainer scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;
            // The id is scrollbar, all lowercase, while the field is scrollBar. The lookup just
            // before it maps scroll_view to scrollView.
            id = R.id.scrollbar;
            StandaloneScrollBar scrollBar = ViewBindings.findChildViewById(rootView, id);
            if (scrollBar == null) break missingId;
            id = R.id.tv_action_tip;
            TextView tvActionTip = ViewBindings.findChildViewById(rootView, id);
            if (tvActionTip == null) break missingId;
            id = R.id.tv_action_desc;
            TextView tvActionDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvActionDesc == null) break missingId;
            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) break missingId;
            id = R.id.web_view;
            NestedScrollingNewsWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) break missingId;
            id = R.id.view_cover;
            View viewCover = ViewBindings.findChildViewById(rootView, id);
            if (viewCover == null) break missingId;
            // The FrameLayout cast comes only after all thirteen lookups pass, so a missing child
            // is reported before a wrong root type.
            return new NewsWebFragmentBinding((FrameLayout) rootView, loadLayout, line, listContent,
                    llContact, loadBar, clWeb, scrollView, scrollBar, tvActionTip, tvActionDesc,
                    bottomDivider, webView, viewCover);
        }
        // id still holds the id of the lookup that broke out. With line and web_view both absent,
        // the message names line, because line is checked earlier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
