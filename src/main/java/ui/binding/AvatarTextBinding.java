/*
 * Wraps a constraint-layout row holding a shaped avatar image and a name text, keeping direct
 * references so callers set them without view lookups. There is no factory here, so whoever builds
 * it must pass in all three views already found.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

public final class AvatarTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final TextView newsUserName;

    public AvatarTextBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView avatar,
            @NonNull TextView newsUserName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.newsUserName = newsUserName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
