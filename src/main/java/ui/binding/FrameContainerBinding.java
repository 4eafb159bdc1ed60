/*
 * Inflates and binds a screen layout made of an outer FrameLayout root with one inner FrameLayout.
 * inflate builds the view tree and optionally adds it to the parent. It then finds the inner frame
 * by id and throws, naming the id, if it is absent. getRoot returns the outer frame.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrenia.android.localnews.R;

public final class FrameContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout contentFrame;

    public FrameContainerBinding(@NonNull FrameLayout root, @NonNull FrameLayout contentFrame) {
        this.root = root;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates activity_my_content, whose inner frame main_content takes the screen's fragment.
     */
    @NonNull
    public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached, and when attachToParent is true it is added
        // afterwards with addView. So a true flag requires a non-null parent, while false accepts
        // a null one.
        View root = inflater.inflate(R.layout.activity_my_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.main_content;
        FrameLayout contentFrame = ViewBindings.findChildViewById(root, id);
        if (contentFrame == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout's root element to be a FrameLayout.
        return new FrameContainerBinding((FrameLayout) root, contentFrame);
    }
}
