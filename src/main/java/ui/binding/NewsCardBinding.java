package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.AvatarView;

/**
 * A news card whose root is a CardView and whose avatar is the app's own AvatarView type. image1
 * and image2 share a type, as do text1 and text2, so constructor argument order alone decides
 * which is which.
 */
public final class NewsCardBinding implements m4.a {
    @NonNull
    public final CardView rootView;
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final ConstraintLayout cl;
    @NonNull
    public final ShapeableImageView image1;
    @NonNull
    public final ShapeableImageView image2;
    @NonNull
    public final AppCompatTextView text1;
    @NonNull
    public final AppCompatTextView text2;

    public NewsCardBinding(@NonNull CardView rootView, @NonNull AvatarView avatar,
            @NonNull ConstraintLayout cl, @NonNull ShapeableImageView image1, @NonNull ShapeableImageView image2,
            @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.cl = cl;
        this.image1 = image1;
        this.image2 = image2;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
