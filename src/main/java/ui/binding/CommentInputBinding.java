/*
 * Bundles a ConstraintLayout root with a label TextView, an EditText kept as inputView, an
 * AppCompatImageView icon and a plain View kept as dividerView. The constructor only assigns
 * fields, and getRoot returns the root for attaching to a window or parent.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CommentInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final EditText inputView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final View dividerView;

    /**
     * Only assigns; nothing checks that the views sit under rootView.
     */
    public CommentInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelView,
            @NonNull EditText inputView, @NonNull AppCompatImageView iconView,
            @NonNull LinearLayout linearLayout, @NonNull View dividerView) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.inputView = inputView;
        this.iconView = iconView;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
