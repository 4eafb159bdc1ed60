/*
 * Inflates the no-more-hint row for a comment list and keeps its ConstraintLayout root and a
 * divider line. inflate does the lookups itself: it requires both the line view and the more_hint
 * TextView under the root, and throws naming the first one absent.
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
import androidx.viewbinding.ViewBindings;

public final class NoMoreHintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View line;

    public NoMoreHintBinding(@NonNull ConstraintLayout root, @NonNull View line) {
        this.root = root;
        this.line = line;
    }

    /**
     * Never attaches the view to parent; parent only supplies layout params, so the caller must
     * add getRoot itself.
     */
    @NonNull
    public static NoMoreHintBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_comment_no_more_hint, parent, false);
        int id = R.id.line;
        // The first lookup sets id, so a missing line is reported before more_hint is tried.
        View line = ViewBindings.findChildViewById(view, id);
        if (line != null) {
            id = R.id.more_hint;
            TextView moreHint = (TextView) ViewBindings.findChildViewById(view, id);
            if (moreHint != null) {
                return new NoMoreHintBinding((ConstraintLayout) view, line);
            }
        }
        // Reached only when a lookup returned null, with id holding the id that failed.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
