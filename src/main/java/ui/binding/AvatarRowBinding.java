/*
 * Collects the views of a list row under a RelativeLayout root: an image icon, an AvatarView,
 * title and time text and a divider, each as a public final field. Nothing here finds them, so
 * whoever builds the binding looks the five children up and passes them in constructor order.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.widget.AvatarView;

public final class AvatarRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final View divider;

    public AvatarRowBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView iconView,
            @NonNull AvatarView avatar,
            @NonNull TextView titleText,
            @NonNull TextView timeText,
            @NonNull View divider
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.avatar = avatar;
        this.titleText = titleText;
        this.timeText = timeText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
