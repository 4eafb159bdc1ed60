/*
 * Binds a card layout with three nested letter items, a title, a rule text, a bottom line and a
 * close action, checking each id under a constraint-layout root in a fixed order. A labeled block
 * breaks to one throw on the first missing view. The three item views are first found as plain
 * Views. They are wrapped by ItemLetterBinding.bind only after all eight lookups have passed, so
 * each nested binding is built from a view already known to exist.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrenia.android.localnews.R;

public final class StatsCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialCardView cardDetailsCard;
    /**
     * These three fields are nested bindings rather than views. Each is built in bind from the
     * view found under the matching item_laters id.
     */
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
    @NonNull
    public final TextView tvRule2;
    /**
     * Typed as View, so any view class under action_close satisfies bind, and only generic View
     * calls are available on it.
     */
    @NonNull
    public final View actionClose;

    public StatsCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardDetailsCard,
                             @NonNull ItemLetterBinding itemLatersDm, @NonNull ItemLetterBinding itemLatersYm,
                             @NonNull ItemLetterBinding itemLatersYy, @NonNull View reportBottomLine,
                             @NonNull TextView reportTitle, @NonNull TextView tvRule2,
                             @NonNull View actionClose) {
        this.rootView = rootView;
        this.cardDetailsCard = cardDetailsCard;
        this.itemLatersDm = itemLatersDm;
        this.itemLatersYm = itemLatersYm;
        this.itemLatersYy = itemLatersYy;
        this.reportBottomLine = reportBottomLine;
        this.reportTitle = reportTitle;
        this.tvRule2 = tvRule2;
        this.actionClose = actionClose;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StatsCardBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.card_details_card;
            // Only this lookup and the two TextView lookups cast. The item, line and close lookups
            // stay as View, so a change of view class there cannot make these lookups throw.
            MaterialCardView cardDetailsCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardDetailsCard == null) {
                break missingId;
            }
            id = R.id.item_laters_dm;
            View itemLatersDm = ViewBindings.findChildViewById(rootView, id);
            if (itemLatersDm == null) {
                break missingId;
            }
            id = R.id.item_laters_ym;
            View itemLatersYm = ViewBindings.findChildViewById(rootView, id);
            if (itemLatersYm == null) {
                break missingId;
            }
            id = R.id.item_laters_yy;
            View itemLatersYy = ViewBindings.findChildViewById(rootView, id);
            if (itemLatersYy == null) {
                break missingId;
            }
            id = R.id.report_bottom_line;
            View reportBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (reportBottomLine == null) {
                break missingId;
            }
            id = R.id.report_title;
            TextView reportTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (reportTitle == null) {
                break missingId;
            }
            id = R.id.tv_rule2;
            TextView tvRule2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRule2 == null) {
                break missingId;
            }
            id = R.id.action_close;
            View actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) {
                break missingId;
            }
            // The nested ItemLetterBinding.bind calls run in argument order (dm, ym, yy) and only
            // after every outer lookup has succeeded, so each one receives a view already
            // confirmed non-null.
            return new StatsCardBinding((ConstraintLayout) rootView, cardDetailsCard,
                    ItemLetterBinding.bind(itemLatersDm), ItemLetterBinding.bind(itemLatersYm),
                    ItemLetterBinding.bind(itemLatersYy), reportBottomLine, reportTitle, tvRule2,
                    actionClose);
        }
        // Only a break reaches here. For example, if report_title is absent, the first five
        // lookups pass and the message names report_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
