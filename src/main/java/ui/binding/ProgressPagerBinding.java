/*
 * Groups a root with a content layout, an info row holding a logo and a message, a circular
 * progress indicator and a ViewPager2. The owner can then switch between progress and paged
 * content through fields. The six child views arrive through the constructor, which stores them as
 * given.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import androidx.viewbinding.ViewBinding;

public final class ProgressPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final LinearLayout infoRow;
    @NonNull
    public final AppCompatImageView logo;
    @NonNull
    public final TextView message;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    /**
     * ViewPager2 shows no pages until its owner sets an adapter; this binding only holds the
     * reference.
     */
    @NonNull
    public final ViewPager2 viewPager;

    public ProgressPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
                                @NonNull LinearLayout infoRow, @NonNull AppCompatImageView logo,
                                @NonNull TextView message,
                                @NonNull CircularProgressIndicator progressIndicator,
                                @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.content = content;
        this.infoRow = infoRow;
        this.logo = logo;
        this.message = message;
        this.progressIndicator = progressIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
