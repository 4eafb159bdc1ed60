/*
 * Holds direct references to a LinearLayout root, an AvatarView and two TextViews, nameView and
 * timeView, so callers reach them without searching the hierarchy. The constructor takes views
 * already found elsewhere, and getRoot returns the LinearLayout as a View.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.widget.AvatarView;
import androidx.viewbinding.ViewBinding;

public final class AvatarItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView timeView;

    /**
     * Stores the four references as passed, with no lookup and no checks.
     */
    public AvatarItemBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
            @NonNull TextView nameView, @NonNull TextView timeView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.timeView = timeView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
