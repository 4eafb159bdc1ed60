/*
 * Inflates dialog_hint_switch_language and binds its two required children, actionClose and
 * hintContent, into final fields. inflate feeds the fresh view to bind, which either builds the
 * binding or throws with the name of the first missing ID.
 */
package ui.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a LinearLayout and a text view with a ConstraintLayout root. getRoot returns the
 * ConstraintLayout, never the inner actionClose.
 */
public final class LinearTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout actionClose;
    @NonNull
    public final TextView hintContent;

    public LinearTextBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout actionClose,
            @NonNull TextView hintContent) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.hintContent = hintContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have nothing to resolve against
     * and the caller must attach the returned root itself.
     */
    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_hint_switch_language, null, false));
    }

    @NonNull
    public static LinearTextBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run action_close then hint_content, and id keeps the one being tried, so a break
        // reports the right name.
        missingId: {
            id = R.id.action_close;
            LinearLayout actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) {
                break missingId;
            }

            id = R.id.hint_content;
            TextView hintContent = ViewBindings.findChildViewById(rootView, id);
            if (hintContent == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; another root type throws ClassCastException
            // here.
            return new LinearTextBinding((ConstraintLayout) rootView, actionClose, hintContent);
        }
        // If action_close is found but hint_content is not, id stays R.id.hint_content and the
        // message ends with id/hint_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
