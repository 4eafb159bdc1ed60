/*
 * Resolves two action controls, a guess-word frame and a map card, plus one red-dot view for each,
 * beneath a constraint-layout root, and holds them as fields. bind checks each id in turn inside
 * nested ifs, so it returns only when all four are found. Any miss falls through to the single
 * throw at the end.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MapWordDotBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout actionGuessWord;
    @NonNull
    public final MaterialCardView actionMap;
    @NonNull
    public final View mapRedDot;
    @NonNull
    public final View wordRedDot;

    public MapWordDotBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout actionGuessWord,
                              @NonNull MaterialCardView actionMap, @NonNull View mapRedDot, @NonNull View wordRedDot) {
        this.rootView = rootView;
        this.actionGuessWord = actionGuessWord;
        this.actionMap = actionMap;
        this.mapRedDot = mapRedDot;
        this.wordRedDot = wordRedDot;
    }

    @NonNull
    public static MapWordDotBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when a check fails and control drops to the
        // throw, it still names the view that was not found.
        int id;
        id = R.id.action_guess_word;
        // The cast runs before the null test, so a view under this id but of another class throws
        // ClassCastException rather than the missing-view error.
        FrameLayout actionGuessWord = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (actionGuessWord != null) {
            id = R.id.action_map;
            MaterialCardView actionMap = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (actionMap != null) {
                id = R.id.map_red_dot;
                View mapRedDot = ViewBindings.findChildViewById(rootView, id);
                if (mapRedDot != null) {
                    id = R.id.word_red_dot;
                    View wordRedDot = ViewBindings.findChildViewById(rootView, id);
                    if (wordRedDot != null) {
                        return new MapWordDotBinding((ConstraintLayout) rootView, actionGuessWord, actionMap, mapRedDot, wordRedDot);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
