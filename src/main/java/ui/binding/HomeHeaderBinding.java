/*
 * Holds typed references to a header's views: a background image, an avatar, follow and share
 * buttons, a dots indicator, four text views, a tag row and a ViewPager2. It stores exactly what
 * its constructor receives and looks nothing up itself. Whoever builds it must pass views already
 * found in one tree, with root as the top, and getRoot returns that root to ViewBinding users.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.telrenia.android.localnews.widget.AvatarView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Every field is final and set once in the constructor, so a binding cannot be pointed at a
 * different tree after construction.
 */
public final class HomeHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView bgImage;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final MaterialButton followButton;

    @NonNull
    public final MaterialButton shareButton;

    @NonNull
    public final DotsIndicator dotsIndicator;

    @NonNull
    public final AppCompatTextView nameView;

    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView descView;

    @NonNull
    public final AppCompatTextView countView;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Several parameters share a type: nameView, titleView, descView and countView are all
     * AppCompatTextView, and followButton and shareButton are both MaterialButton. A swap within
     * either group compiles, so pass them in parameter order.
     */
    public HomeHeaderBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView bgImage,
                              @NonNull AvatarView avatarView, @NonNull MaterialButton followButton,
                              @NonNull MaterialButton shareButton, @NonNull DotsIndicator dotsIndicator,
                              @NonNull AppCompatTextView nameView, @NonNull LinearLayout tagLayout,
                              @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView descView,
                              @NonNull AppCompatTextView countView, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.bgImage = bgImage;
        this.avatarView = avatarView;
        this.followButton = followButton;
        this.shareButton = shareButton;
        this.dotsIndicator = dotsIndicator;
        this.nameView = nameView;
        this.tagLayout = tagLayout;
        this.titleView = titleView;
        this.descView = descView;
        this.countView = countView;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
