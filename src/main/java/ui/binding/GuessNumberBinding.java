/*
 * Binds a ConstraintLayout holding two text views found under the ids tv_guess_correct and
 * tv_guess_number. bind looks the two children up by id in that order and builds the binding from
 * them. If either is missing it throws a NullPointerException naming that id. getRoot returns the
 * ConstraintLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

public final class GuessNumberBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView correctText;

    @NonNull
    public final TextView numberText;

    public GuessNumberBinding(@NonNull ConstraintLayout root, @NonNull TextView correctText, @NonNull TextView numberText) {
        this.root = root;
        this.correctText = correctText;
        this.numberText = numberText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static GuessNumberBinding bind(@NonNull View rootView) {
        // id holds the id most recently looked up, so after a break it is the missing one. If
        // tv_guess_correct is absent, the message names it and tv_guess_number is never searched.
        int id;
        missingId: {
            id = R.id.tv_guess_correct;
            TextView correctText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (correctText == null) {
                break missingId;
            }
            id = R.id.tv_guess_number;
            TextView numberText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (numberText == null) {
                break missingId;
            }
            // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new GuessNumberBinding((ConstraintLayout) rootView, correctText, numberText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
