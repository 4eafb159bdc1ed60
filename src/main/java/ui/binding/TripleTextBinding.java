package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Three AppCompatTextView fields under a ConstraintLayout root. Because they share one type,
 * argument order alone decides which is title, subtitle and time.
 */
public final class TripleTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView timeView;

    public TripleTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView,
            @NonNull AppCompatTextView timeView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
