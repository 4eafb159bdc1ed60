/*
 * Groups the views of a settings row with a switch. It holds a ConstraintLayout root, a background
 * view, left, right and action icons, title and description text, a SwitchCompat toggle and a
 * divider. No lookup happens here; the caller passes found views, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SettingsSwitchItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View background;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatImageView actionIcon;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final View divider;

    /**
     * Arguments are stored in order without checks. background and divider are both plain View,
     * leftIcon, rightIcon and actionIcon share a type, and titleText and descriptionText share a
     * type. Swapping any of them compiles but binds the wrong view.
     */
    public SettingsSwitchItemBinding(@NonNull ConstraintLayout rootView, @NonNull View background, @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon, @NonNull TextView titleText, @NonNull AppCompatImageView actionIcon, @NonNull TextView descriptionText, @NonNull SwitchCompat toggle, @NonNull View divider) {
        this.rootView = rootView;
        this.background = background;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.actionIcon = actionIcon;
        this.descriptionText = descriptionText;
        this.toggle = toggle;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
