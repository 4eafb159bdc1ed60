package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a row of seven AppCompatTextView fields and six dividers. The dividers are typed as
 * plain View, so only View methods such as visibility apply without a cast.
 */
public final class DetailRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final AppCompatTextView sourceText;

    @NonNull
    public final AppCompatTextView summaryText;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final View dividerFirst;

    @NonNull
    public final View dividerSecond;

    @NonNull
    public final View dividerThird;

    @NonNull
    public final View dividerFourth;

    @NonNull
    public final View dividerFifth;

    @NonNull
    public final View dividerSixth;

    /**
     * All seven text views share one type and all six dividers another, so swapping two arguments
     * compiles and silently binds the wrong view; keep the order matching the field names.
     */
    public DetailRowBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView timeText,
            @NonNull AppCompatTextView countText,
            @NonNull AppCompatTextView sourceText,
            @NonNull AppCompatTextView summaryText,
            @NonNull AppCompatTextView actionText,
            @NonNull View dividerFirst,
            @NonNull View dividerSecond,
            @NonNull View dividerThird,
            @NonNull View dividerFourth,
            @NonNull View dividerFifth,
            @NonNull View dividerSixth
    ) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.titleText = titleText;
        this.timeText = timeText;
        this.countText = countText;
        this.sourceText = sourceText;
        this.summaryText = summaryText;
        this.actionText = actionText;
        this.dividerFirst = dividerFirst;
        this.dividerSecond = dividerSecond;
        this.dividerThird = dividerThird;
        this.dividerFourth = dividerFourth;
        this.dividerFifth = dividerFifth;
        this.dividerSixth = dividerSixth;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
