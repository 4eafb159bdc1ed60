/*
 * Holds typed references to the views of the activity_guess_word_stat layout, so callers need no
 * findViewById. inflate builds the view tree without attaching it, adds it to the parent if asked,
 * and hands it to bind. bind looks up twenty-five ids below the root and stops at the first one it
 * cannot find. Otherwise it casts each found view to its field type, wraps six of them in
 * GuessNumberBinding, and passes everything to the constructor. An instance stores only these
 * references.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.telrenia.android.localnews.R;

/**
 * Binding for the word game's stats screen (activity_guess_word_stat): six GuessNumberBinding
 * children, icons, a Lottie animation, two buttons and several text labels under one ConstraintLayout root. Each included layout is its own
 * binding object, reached through item1 to item6 rather than as flat fields.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout and never looked up by id; getRoot returns
     * it.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Bound from R.id.cl_tip, position 0 in bind's id array.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * item1 to item6 come from array positions 1 to 6 (ids item1 to item6). Each is wrapped by
     * GuessNumberBinding.bind instead of being stored as a bare view.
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

    /**
     * Bound from R.id.ll_stats, position 7.
     */
    @NonNull
    public final LinearLayout statsRow;

    /**
     * icon1, icon2 and icon3 come from iv_blue, iv_flash and iv_result, in that order.
     */
    @NonNull
    public final AppCompatImageView icon1;

    @NonNull
    public final AppCompatImageView icon2;

    @NonNull
    public final AppCompatImageView icon3;

    /**
     * Bound from R.id.layout_ad, so the layout must declare a FrameLayout under that id.
     */
    @NonNull
    public final FrameLayout frame;

    /**
     * footer is ll_bottom and actionRow is ll_tip_button.
     */
    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final LinearLayout actionRow;

    /**
     * Bound from R.id.lottie_animation.
     */
    @NonNull
    public final LottieAnimationView animation;

    /**
     * primaryButton is mb_show_correct and secondaryButton is mb_try_again.
     */
    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    /**
     * text1 to text4 map to tv_answer, tv_current_streak, tv_max_streak and tv_played. The field
     * names do not follow the id names, so check the order in bind before relying on one.
     */
    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    /**
     * Bound from tv_result_title. It is the only label typed AppCompatTextView, so the cast in
     * bind needs that exact class or a subclass.
     */
    @NonNull
    public final AppCompatTextView title;

    /**
     * label1 to label3 map to tv_try_again, tv_win_rate and tv_word.
     */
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

    /**
     * Satisfies ViewBinding by returning the inflated top view, so a caller can pass it to
     * setContentView or add it to a container.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false, so parent supplies only layout params. When attachToParent
     * is true, parent must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_guess_word_stat, parent, false);
        if (attachToParent) {
            // Adding the view here, rather than through inflate's attachToRoot, keeps the returned
            // view as the layout's own root; with attachToRoot true, LayoutInflater would return
            // the parent instead.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the ConstraintLayout at the top of this layout. findChildViewById searches
     * the views beneath it, not rootView itself.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Index order is the contract: ids[i] fills views[i], and the constructor call below reads
        // views by fixed index. Inserting an id therefore shifts every later cast. Example:
        // views[0] (cl_tip) becomes contentLayout and views[7] (ll_stats) becomes statsRow.
        int[] ids = {R.id.cl_tip, R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6, R.id.ll_stats,
                R.id.iv_blue, R.id.iv_flash, R.id.iv_result, R.id.layout_ad, R.id.ll_bottom, R.id.ll_tip_button,
                R.id.lottie_animation, R.id.mb_show_correct, R.id.mb_try_again, R.id.tv_answer, R.id.tv_current_streak,
                R.id.tv_max_streak, R.id.tv_played, R.id.tv_result_title, R.id.tv_try_again, R.id.tv_win_rate, R.id.tv_word};
        // One slot per id, twenty-five in all; the root is not among them.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop stops at the first null, so later ids are never looked up. getResourceName
            // gives the full package:type/entry name for the message.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Each cast throws ClassCastException if the layout has a view of another class at that
        // id. Arguments follow the constructor's parameter order, which matches the field order.
        return new ActivityMainBinding((ConstraintLayout) rootView, (ConstraintLayout) views[0],
                GuessNumberBinding.bind(views[1]), GuessNumberBinding.bind(views[2]), GuessNumberBinding.bind(views[3]),
                GuessNumberBinding.bind(views[4]), GuessNumberBinding.bind(views[5]), GuessNumberBinding.bind(views[6]),
                (LinearLayout) views[7], (AppCompatImageView) views[8], (AppCompatImageView) views[9],
                (AppCompatImageView) views[10], (FrameLayout) views[11], (LinearLayout) views[12], (LinearLayout) views[13],
                (LottieAnimationView) views[14], (MaterialButton) views[15], (MaterialButton) views[16],
                (TextView) views[17], (TextView) views[18], (TextView) views[19], (TextView) views[20],
                (AppCompatTextView) views[21], (TextView) views[22], (TextView) views[23], (TextView) views[24]);
    }
}
