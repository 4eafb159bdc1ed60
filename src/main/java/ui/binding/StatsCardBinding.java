package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;

/**
 * A statistics card with a title, a bottom line and three nested ItemLetterBinding instances. The
 * nested bindings are kept whole, so their inner views are reached through each binding, not
 * through fields on this class.
 */
public final class StatsCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialCardView cardDetailsCard;
    @NonNull
    public final ItemLetterBinding itemLatersDm;
    @NonNull
    public final ItemLetterBinding itemLatersYm;
    @NonNull
    public final ItemLetterBinding itemLatersYy;
    @NonNull
    public final View reportBottomLine;
    @NonNull
    public final TextView reportTitle;

    public StatsCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardDetailsCard,
                             @NonNull ItemLetterBinding itemLatersDm, @NonNull ItemLetterBinding itemLatersYm,
                             @NonNull ItemLetterBinding itemLatersYy, @NonNull View reportBottomLine,
                             @NonNull TextView reportTitle) {
        this.rootView = rootView;
        this.cardDetailsCard = cardDetailsCard;
        this.itemLatersDm = itemLatersDm;
        this.itemLatersYm = itemLatersYm;
        this.itemLatersYy = itemLatersYy;
        this.reportBottomLine = reportBottomLine;
        this.reportTitle = reportTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
