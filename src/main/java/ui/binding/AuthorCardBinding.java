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
    public final ShapeableImageView actionClose;

    /**
     * layoutWidgetTip is a WeatherContentBinding for an included layout, not a View; its own root
     * and fields hold the included views.
     */
    @NonNull
    public final WeatherContentBinding layoutWidgetTip;

    @NonNull
    public final AppCompatTextView tvAdd;

    @NonNull
    public final AppCompatTextView tvMore;

    /**
     * tvAdd and tvMore are both AppCompatTextView, so the compiler cannot catch them passed
     * in swapped order.
     */
    public AuthorCardBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView actionClose, @NonNull WeatherContentBinding layoutWidgetTip, @NonNull AppCompatTextView tvAdd, @NonNull AppCompatTextView tvMore) {
        this.root = root;
        this.actionClose = actionClose;
        this.layoutWidgetTip = layoutWidgetTip;
        this.tvAdd = tvAdd;
        this.tvMore = tvMore;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
