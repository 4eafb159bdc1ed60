/*
 * Holds a RelativeLayout root and two TextViews as public final fields, set once by the
 * constructor; getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Two Text View + Root RelativeLayout
 */
public final class RelativeTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * notificationTitle becomes firstText and notificationContent becomes secondText; both are
     * TextView, so a swap compiles.
     */
    public RelativeTextBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView notificationTitle,
            @NonNull TextView notificationContent) {
        this.rootView = rootView;
        this.firstText = notificationTitle;
        this.secondText = notificationContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
