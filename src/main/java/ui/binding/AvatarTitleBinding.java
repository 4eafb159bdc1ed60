/*
 * Holds the ConstraintLayout root of a header with a title, an AvatarView and a name line, so
 * callers fill them through fields.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.widget.AvatarView;

public final class AvatarTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final TextView nameText;

    /**
     * titleText and nameText share a type, so swapping those two arguments compiles but puts each
     * text in the other's place.
     */
    public AvatarTitleBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull AvatarView avatar,
            @NonNull TextView nameText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.avatar = avatar;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
