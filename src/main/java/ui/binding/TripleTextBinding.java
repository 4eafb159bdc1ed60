/*
 * Binds a ConstraintLayout root to three AppCompatTextViews named tvLocationInfo, tvNo and tvOk.
 * The constructor stores them by position, and because all three share one type, argument order
 * alone decides which view each field refers to. getRoot returns the root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TripleTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvLocationInfo;

    @NonNull
    public final AppCompatTextView tvNo;

    @NonNull
    public final AppCompatTextView tvOk;

    public TripleTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvLocationInfo, @NonNull AppCompatTextView tvNo,
            @NonNull AppCompatTextView tvOk) {
        this.rootView = rootView;
        this.tvLocationInfo = tvLocationInfo;
        this.tvNo = tvNo;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
