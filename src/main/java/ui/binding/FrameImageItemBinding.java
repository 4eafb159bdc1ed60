/*
 * Keeps a FrameLayout root together with a LinearLayout, an AppCompatImageView icon and a TextView
 * as final fields. The constructor just assigns the four references it is given, and getRoot
 * returns the FrameLayout so it can be added to a parent.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class FrameImageItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final TextView textView;

    public FrameImageItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout linearLayout,
            @NonNull AppCompatImageView iconView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.iconView = iconView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
