package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class AuthorCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView avatarImage;

    /**
     * authorInclude is a WeatherContentBinding for an included layout, not a View; its own root
     * and fields hold the included views.
     */
    @NonNull
    public final WeatherContentBinding authorInclude;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView dateText;

    /**
     * nameText and dateText are both AppCompatTextView, so the compiler cannot catch them passed
     * in swapped order.
     */
    public AuthorCardBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView avatarImage, @NonNull WeatherContentBinding authorInclude, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView dateText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.authorInclude = authorInclude;
        this.nameText = nameText;
        this.dateText = dateText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
