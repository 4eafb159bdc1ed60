/*
 * Bundles a ConstraintLayout root with a plain View and a TypeFaceFontView, all three handed to
 * the constructor; no lookup or inflation happens here.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.widget.TypeFaceFontView;

public final class DividerTypefaceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View bodyOutside;

    @NonNull
    public final TypeFaceFontView typeFaceView;

    /**
     * Arguments follow field order: root, bodyOutside, then the TypeFaceFontView.
     */
    public DividerTypefaceBinding(@NonNull ConstraintLayout root, @NonNull View bodyOutside,
                                   @NonNull TypeFaceFontView typeFaceView) {
        this.root = root;
        this.bodyOutside = bodyOutside;
        this.typeFaceView = typeFaceView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
