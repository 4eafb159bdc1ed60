/*
 * Inflates the toolbar_guess_word layout and binds four action icons found by ID inside a
 * LinearLayout root. inflate builds the tree without a parent and passes it to bind, whose nested
 * null checks reach the constructor only when every icon exists.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrenia.android.localnews.R;

public final class ItemIconPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView actionBack;

    @NonNull
    public final AppCompatImageView actionSettings;

    @NonNull
    public final AppCompatImageView actionHelp;

    @NonNull
    public final AppCompatImageView actionStats;

    /**
     * Positions map textOne to actionBack, textTwo to actionSettings, textThree to actionHelp, and
     * icon to both icon and actionStats, so those last two fields refer to one view.
     */
    public ItemIconPairBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView textOne,
                                @NonNull AppCompatImageView textTwo, @NonNull AppCompatImageView textThree,
                                @NonNull AppCompatImageView icon) {
        this.root = root;
        this.icon = icon;
        this.actionBack = textOne;
        this.actionSettings = textTwo;
        this.actionHelp = textThree;
        this.actionStats = icon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ItemIconPairBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent no layout params come from a container, and the result is not
        // attached anywhere.
        return bind(inflater.inflate(R.layout.toolbar_guess_word, null, false));
    }

    @NonNull
    public static ItemIconPairBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a check fails and control falls out of the
        // nesting it holds the first missing ID; if action_help is absent, for example, the error
        // names action_help.
        int id = R.id.action_back;
        AppCompatImageView actionBack = ViewBindings.findChildViewById(rootView, id);
        if (actionBack != null) {
            id = R.id.action_settings;
            AppCompatImageView actionSettings = ViewBindings.findChildViewById(rootView, id);
            if (actionSettings != null) {
                id = R.id.action_help;
                AppCompatImageView actionHelp = ViewBindings.findChildViewById(rootView, id);
                if (actionHelp != null) {
                    id = R.id.action_stats;
                    AppCompatImageView actionStats = ViewBindings.findChildViewById(rootView, id);
                    if (actionStats != null) {
                        // The root is cast to LinearLayout, which throws if the layout's top view
                        // is of another type.
                        return new ItemIconPairBinding((LinearLayout) rootView, actionBack, actionSettings,
                                actionHelp, actionStats);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
