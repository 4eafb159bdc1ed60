/*
 * Groups a ConstraintLayout root with a MaterialButton and two text views as public final fields,
 * so callers reach them directly. The constructor stores the views as passed, and getRoot returns
 * the root for attaching.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

/**
 * TextView + Button
 */
public final class ButtonTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextView textView;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Arguments are stored in the order given; subtitleText needs an AppCompatTextView, while
     * textView accepts any TextView.
     */
    public ButtonTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton actionButton,
            @NonNull TextView textView,
            @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.textView = textView;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
