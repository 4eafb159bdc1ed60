package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the main screen: six GuessNumberBinding children, icons, a Lottie animation, two
 * buttons and several text labels under one ConstraintLayout root. Each included layout is its own
 * binding object, reached through item1 to item6 rather than as flat fields.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * item1 to item6 share one type. Which included layout each field maps to is fixed only by the
     * constructor arguments.
     */
    @NonNull
    public final GuessNumberBinding item1;

    @NonNull
    public final GuessNumberBinding item2;

    @NonNull
    public final GuessNumberBinding item3;

    @NonNull
    public final GuessNumberBinding item4;

    @NonNull
    public final GuessNumberBinding item5;

    @NonNull
    public final GuessNumberBinding item6;

    @NonNull
    public final LinearLayout statsRow;

    @NonNull
    public final AppCompatImageView icon1;

    @NonNull
    public final AppCompatImageView icon2;

    @NonNull
    public final AppCompatImageView icon3;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    /**
     * There are twenty-six arguments, many of the same type: six GuessNumberBinding, three
     * AppCompatImageView, two MaterialButton and seven TextView. The compiler cannot catch a
     * swapped pair, so keep this list, the fields and the caller in the same order.
     */
    public ActivityMainBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout contentLayout,
                                @NonNull GuessNumberBinding item1, @NonNull GuessNumberBinding item2,
                                @NonNull GuessNumberBinding item3, @NonNull GuessNumberBinding item4,
                                @NonNull GuessNumberBinding item5, @NonNull GuessNumberBinding item6,
                                @NonNull LinearLayout statsRow, @NonNull AppCompatImageView icon1,
                                @NonNull AppCompatImageView icon2, @NonNull AppCompatImageView icon3,
                                @NonNull FrameLayout frame, @NonNull LinearLayout footer,
                                @NonNull LinearLayout actionRow, @NonNull LottieAnimationView animation,
                                @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
                                @NonNull TextView text1, @NonNull TextView text2,
                                @NonNull TextView text3, @NonNull TextView text4,
                                @NonNull AppCompatTextView title, @NonNull TextView label1,
                                @NonNull TextView label2, @NonNull TextView label3) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.item6 = item6;
        this.statsRow = statsRow;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.frame = frame;
        this.footer = footer;
        this.actionRow = actionRow;
        this.animation = animation;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.title = title;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
