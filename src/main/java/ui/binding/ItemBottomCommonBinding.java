/*
 * Inflates item_bottom_common and wraps its LinearLayout root. The binding has no child fields,
 * and getRoot returns that root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.R;

public final class ItemBottomCommonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    public ItemBottomCommonBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @NonNull
    public static ItemBottomCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters for the root and the
        // view is never added to it. A null parent is allowed and simply yields no such
        // parameters.
        View root = inflater.inflate(R.layout.item_bottom_common, parent, false);
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemBottomCommonBinding((LinearLayout) root);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
