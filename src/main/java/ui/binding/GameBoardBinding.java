/*
 * Inflates or binds one screen layout whose ConstraintLayout root holds a GridLettersView, a
 * KeyboardView, buttons, texts and layout containers. inflate creates the view tree and hands it
 * to bind. bind looks up all ten child views by ID and builds the binding, and the first missing
 * view stops the lookup and raises an exception naming it. Callers then reach every found view
 * through the fields of this one object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrenia.android.localnews.R;

import com.telrenia.android.localnews.widget.game.GridLettersView;
import com.telrenia.android.localnews.widget.game.KeyboardView;

public final class GameBoardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout buttonConstraint;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final LinearLayout keyboardAndButton;

    @NonNull
    public final KeyboardView keyboard;

    @NonNull
    public final TextView tips;

    @NonNull
    public final GridLettersView gridLetters;

    @NonNull
    public final LinearLayout panel;

    @NonNull
    public final LinearLayout keyboardContainer;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * Parameter order differs from field order: keyboardAndButton and gridLetters come before
     * buttonConstraint. rootView and buttonConstraint share a type, so passing them swapped
     * compiles.
     */
    public GameBoardBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout keyboardAndButton, @NonNull GridLettersView gridLetters,
            @NonNull ConstraintLayout buttonConstraint, @NonNull AppCompatImageView closeButton,
            @NonNull KeyboardView keyboard, @NonNull TextView tips, @NonNull LinearLayout panel,
            @NonNull LinearLayout keyboardContainer, @NonNull TextView hintText,
            @NonNull AppCompatImageView icon) {
        this.rootView = rootView;
        this.buttonConstraint = buttonConstraint;
        this.closeButton = closeButton;
        this.keyboardAndButton = keyboardAndButton;
        this.keyboard = keyboard;
        this.tips = tips;
        this.gridLetters = gridLetters;
        this.panel = panel;
        this.keyboardContainer = keyboardContainer;
        this.hintText = hintText;
        this.icon = icon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static GameBoardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the root gets matching layout parameters, but does not attach;
        // attaching, when requested, happens next through addView.
        View root = inflater.inflate(R.layout.activity_guess_word, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Leaves all lookups to bind, so inflate and bind fail the same way when a view is
        // missing.
        return bind(root);
    }

    @NonNull
    public static GameBoardBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when a check fails it holds the ID that was not
        // found. The nested checks run in the same order as the constructor's view arguments.
        int id = R.id.keyboard_and_button;
        // findChildViewById returns null rather than throwing when no view has the ID. Its result
        // needs no cast, because the type comes from the variable it is assigned to.
        LinearLayout keyboardAndButton = ViewBindings.findChildViewById(rootView, id);
        if (keyboardAndButton != null) {
            id = R.id.grid_letters;
            GridLettersView gridLetters = ViewBindings.findChildViewById(rootView, id);
            if (gridLetters != null) {
                id = R.id.button_constraint;
                ConstraintLayout buttonConstraint = ViewBindings.findChildViewById(rootView, id);
                if (buttonConstraint != null) {
                    id = R.id.close_button;
                    AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
                    if (closeButton != null) {
                        id = R.id.keyboard;
                        KeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
                        if (keyboard != null) {
                            id = R.id.tips;
                            TextView tips = ViewBindings.findChildViewById(rootView, id);
                            if (tips != null) {
                                id = R.id.panel;
                                LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
                                if (panel != null) {
                                    id = R.id.keyboard_container;
                                    LinearLayout keyboardContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (keyboardContainer != null) {
                                        id = R.id.hint_text;
                                        TextView hintText = ViewBindings.findChildViewById(rootView, id);
                                        if (hintText != null) {
                                            id = R.id.icon;
                                            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
                                            if (icon != null) {
                                                // Reached only when all ten views were found. For
                                                // example, if hint_text is present but icon is
                                                // absent, control skips this line and id is still
                                                // R.id.icon. The cast throws ClassCastException if
                                                // the root passed to bind is not a ConstraintLayout.
                                                return new GameBoardBinding((ConstraintLayout) rootView,
                                                        keyboardAndButton, gridLetters, buttonConstraint, closeButton,
                                                        keyboard, tips, panel, keyboardContainer, hintText, icon);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name, such as package:id/entry, and the failure is
        // reported as a NullPointerException carrying that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
