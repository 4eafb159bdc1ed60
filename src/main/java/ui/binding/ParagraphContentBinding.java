/*
 * Binds a paragraph-content item and exposes its more_content text view. inflate builds the layout
 * without a parent attachment and checks that the required child views exist. It throws if any of
 * them is absent, so a returned binding always has its view present.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ParagraphContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView moreContent;

    public ParagraphContentBinding(@NonNull ConstraintLayout root,
            @NonNull TextView moreContent) {
        this.root = root;
        this.moreContent = moreContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ParagraphContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // The layout is always inflated detached, and no attach option is offered, so the caller
        // must add root to a parent itself.
        View root = inflater.inflate(R.layout.item_news_paragraph_content, parent, false);
        int id;
        // Each step sets id before its search, so a break reports the first missing view;
        // more_content is checked before tv_count.
        missingId: {
            id = R.id.more_content;
            TextView moreContent = (TextView) ViewBindings.findChildViewById(root, id);
            if (moreContent == null) {
                break missingId;
            }

            // tv_count must be present in the layout but is not kept
            id = R.id.tv_count;
            TextView tvCount = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvCount == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout; any other root
            // type fails here with a ClassCastException.
            return new ParagraphContentBinding((ConstraintLayout) root, moreContent);
        }
        // If, for example, more_content is absent, the message ends with that id's full resource
        // name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
