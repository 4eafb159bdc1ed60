package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds title and time TextViews plus tagView, which is an AppCompatTextView, with a
 * ConstraintLayout root. The fields are final and set only in the constructor.
 */
public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final AppCompatTextView tagView;

    public TextPairBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
            @NonNull TextView timeView, @NonNull AppCompatTextView tagView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.timeView = timeView;
        this.tagView = tagView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
