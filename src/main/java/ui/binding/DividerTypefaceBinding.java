package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.widget.TypeFaceFontView;

public final class DividerTypefaceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final TypeFaceFontView typefaceText;

    /**
     * Arguments follow field order: root, divider, then the TypeFaceFontView.
     */
    public DividerTypefaceBinding(@NonNull ConstraintLayout root, @NonNull View divider,
                                   @NonNull TypeFaceFontView typefaceText) {
        this.root = root;
        this.divider = divider;
        this.typefaceText = typefaceText;
    }

    /**
     * Returns root as a plain View; read the root field to keep the ConstraintLayout type.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
