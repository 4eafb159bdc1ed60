package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of dialog_upgraded: the animation and the button that closes the dialog.
 */
public final class DialogUpgradedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View actionKnown;

    @NonNull
    public final LottieAnimationView lottie;

    public DialogUpgradedBinding(@NonNull ConstraintLayout rootView, @NonNull View actionKnown,
            @NonNull LottieAnimationView lottie) {
        this.rootView = rootView;
        this.actionKnown = actionKnown;
        this.lottie = lottie;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUpgradedBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_upgraded, null, false));
    }

    @NonNull
    public static DialogUpgradedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_known;
            View actionKnown = ViewBindings.findChildViewById(rootView, id);
            if (actionKnown == null) {
                break missingId;
            }

            id = R.id.lottie;
            LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
            if (lottie == null) {
                break missingId;
            }

            return new DialogUpgradedBinding((ConstraintLayout) rootView, actionKnown, lottie);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
