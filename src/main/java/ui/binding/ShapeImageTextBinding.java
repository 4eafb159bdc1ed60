package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Image View + Text
 */
public final class ShapeImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivClose;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * titleText takes the fifth argument, tvYes. Passing a plain TextView there does not
     * compile, because the field is an AppCompatTextView.
     */
    public ShapeImageTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivClose, @NonNull TextView tvNewsTitle,
            @NonNull TextView tvTime, @NonNull AppCompatTextView tvYes) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.titleText = tvYes;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
