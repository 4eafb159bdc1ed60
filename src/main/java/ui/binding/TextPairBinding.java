package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds title and time TextViews plus tvBannedTipTitle, which is an AppCompatTextView, with a
 * ConstraintLayout root. The fields are final and set only in the constructor.
 */
public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView btnCancle;
    @NonNull
    public final TextView btnOk;
    @NonNull
    public final AppCompatTextView tvBannedTipTitle;

    public TextPairBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancle,
            @NonNull TextView btnOk, @NonNull AppCompatTextView tvBannedTipTitle) {
        this.rootView = rootView;
        this.btnCancle = btnCancle;
        this.btnOk = btnOk;
        this.tvBannedTipTitle = tvBannedTipTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
