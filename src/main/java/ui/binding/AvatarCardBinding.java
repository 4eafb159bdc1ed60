/*
 * Wraps a ConstraintLayout root with a badge icon, a ShapeableImageView avatar, name and time text
 * views and a divider view. No inflate or bind method exists, so a caller must build it from views
 * it has already found, and getRoot returns that root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

public final class AvatarCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final View divider;

    /**
     * Arguments are stored as given, with no lookup or check. nameText and timeText share a type,
     * so only their position keeps them apart.
     */
    public AvatarCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView badgeIcon, @NonNull ShapeableImageView avatar, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView timeText, @NonNull View divider) {
        this.rootView = rootView;
        this.badgeIcon = badgeIcon;
        this.avatar = avatar;
        this.nameText = nameText;
        this.timeText = timeText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
