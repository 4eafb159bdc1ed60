/*
 * Keeps typed references to a LinearLayout root and its children: an AvatarView, an
 * AppCompatImageView, a ShapeableImageView kept as coverView, a TextView title and an
 * AppCompatTextView subtitle. All fields are final and are filled by the one constructor, and
 * getRoot exposes the root as a View for ViewBinding callers.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.AvatarView;
import androidx.viewbinding.ViewBinding;

public final class AvatarNewsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final ShapeableImageView coverView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;

    public AvatarNewsBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
            @NonNull AppCompatImageView imageView, @NonNull ShapeableImageView coverView,
            @NonNull TextView titleView, @NonNull AppCompatTextView subtitleView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imageView = imageView;
        this.coverView = coverView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
