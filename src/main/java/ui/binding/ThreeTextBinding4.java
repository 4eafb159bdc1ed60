package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThreeTextBinding4 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView h;

    @NonNull
    public final AppCompatTextView m;

    @NonNull
    public final AppCompatTextView s;

    /**
     * All three parameters after rootView are AppCompatTextView, so the compiler cannot catch h, m
     * and s passed in the wrong order.
     */
    public ThreeTextBinding4(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView h,
            @NonNull AppCompatTextView m, @NonNull AppCompatTextView s) {
        this.rootView = rootView;
        this.h = h;
        this.m = m;
        this.s = s;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
