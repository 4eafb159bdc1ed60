/*
 * Binds a LinearLayout row holding five letter TextViews and an explanation TextView. bind checks
 * the views under the given root one id at a time, letter1 to letter5 and then tvExplain. It
 * builds the binding only when all six exist, and otherwise throws naming the first id that was
 * not found. The constructor does no lookup, so it can also be called directly with views found
 * elsewhere.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

public final class ItemLetterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView letter1;

    @NonNull
    public final TextView letter2;

    @NonNull
    public final TextView letter3;

    @NonNull
    public final TextView letter4;

    @NonNull
    public final TextView letter5;

    @NonNull
    public final TextView explainView;

    /**
     * All six child parameters are TextView, so a misordered call compiles. letter1 to letter5
     * must be passed in position order.
     */
    public ItemLetterBinding(@NonNull LinearLayout rootView, @NonNull TextView letter1,
                              @NonNull TextView letter2, @NonNull TextView letter3,
                              @NonNull TextView letter4, @NonNull TextView letter5,
                              @NonNull TextView explainView) {
        this.rootView = rootView;
        this.letter1 = letter1;
        this.letter2 = letter2;
        this.letter3 = letter3;
        this.letter4 = letter4;
        this.letter5 = letter5;
        this.explainView = explainView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout, or the cast at construction throws ClassCastException after
     * all six lookups succeed. Only descendants of rootView are searched.
     */
    @NonNull
    public static ItemLetterBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup. When a check fails and control drops out of the
        // nesting, id still holds the id whose lookup returned null. Example: if letter1 to
        // letter3 are found but letter4 is not, the exception names letter4 and letter5 is never
        // searched.
        int id = R.id.letter1;
        TextView letter1 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (letter1 != null) {
            id = R.id.letter2;
            TextView letter2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (letter2 != null) {
                id = R.id.letter3;
                TextView letter3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (letter3 != null) {
                    id = R.id.letter4;
                    TextView letter4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (letter4 != null) {
                        id = R.id.letter5;
                        TextView letter5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (letter5 != null) {
                            id = R.id.tvExplain;
                            TextView explainView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (explainView != null) {
                                return new ItemLetterBinding((LinearLayout) rootView, letter1, letter2,
                                        letter3, letter4, letter5, explainView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; a full match returns from the innermost if.
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

}
