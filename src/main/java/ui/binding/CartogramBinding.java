/*
 * Pairs a FrameLayout root with an election cartogram view, so callers use the cartogram as a
 * field. getRoot returns the FrameLayout, not the cartogram.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.widget.ElectionCartogramView;
import androidx.viewbinding.ViewBinding;

public final class CartogramBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ElectionCartogramView cartogram;

    public CartogramBinding(@NonNull FrameLayout rootView,
            @NonNull ElectionCartogramView cartogram) {
        this.rootView = rootView;
        this.cartogram = cartogram;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
