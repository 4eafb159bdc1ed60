/*
 * Holds a user-info row's views: an avatar, a LinearLayout holding name and description texts, and
 * a divider, all under a LinearLayout root. getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.widget.AvatarView;

public final class UserInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final AppCompatTextView nameView;

    @NonNull
    public final AppCompatTextView descView;

    @NonNull
    public final View divider;

    /**
     * root and infoLayout share LinearLayout, and nameView and descView share AppCompatTextView.
     * divider is a plain View, so any view fits it. Keep every argument in parameter order.
     */
    public UserInfoBinding(@NonNull LinearLayout root, @NonNull AvatarView avatarView,
                            @NonNull LinearLayout infoLayout, @NonNull AppCompatTextView nameView,
                            @NonNull AppCompatTextView descView, @NonNull View divider) {
        this.root = root;
        this.avatarView = avatarView;
        this.infoLayout = infoLayout;
        this.nameView = nameView;
        this.descView = descView;
        this.divider = divider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
