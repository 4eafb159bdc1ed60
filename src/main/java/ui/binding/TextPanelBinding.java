/*
 * Keeps a constraint-layout panel's five text views (description, label, subtitle, title and
 * value) so callers set each string through a field rather than a lookup. label and subtitle are
 * AppCompatTextView and the rest are plain TextView. All six views come from the constructor,
 * which stores them unchanged.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView description;
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView value;

    /**
     * Several parameters share a type, so swapped arguments still compile and leave the fields
     * pointing at the wrong views.
     */
    public TextPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
                             @NonNull AppCompatTextView label, @NonNull AppCompatTextView subtitle, @NonNull TextView title,
                             @NonNull TextView value) {
        this.rootView = rootView;
        this.description = description;
        this.label = label;
        this.subtitle = subtitle;
        this.title = title;
        this.value = value;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
