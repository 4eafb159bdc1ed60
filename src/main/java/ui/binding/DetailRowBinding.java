/*
 * Holds a row of category labels under a ConstraintLayout root: seven text views, from tvAll to
 * tvStories, and six plain views that pair by name with every label except tvAll. Callers reach
 * each label and its paired view through these fields; nothing here finds or changes them.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvAll;

    @NonNull
    public final AppCompatTextView tvBusiness;

    @NonNull
    public final AppCompatTextView tvEntertainment;

    @NonNull
    public final AppCompatTextView tvHealth;

    @NonNull
    public final AppCompatTextView tvSci;

    @NonNull
    public final AppCompatTextView tvSport;

    @NonNull
    public final AppCompatTextView tvStories;

    @NonNull
    public final View vBusiness;

    @NonNull
    public final View vEntertainment;

    @NonNull
    public final View vHealth;

    @NonNull
    public final View vSci;

    @NonNull
    public final View vSport;

    @NonNull
    public final View vStories;

    /**
     * Thirteen child references follow the root: the seven text views first, then the six plain
     * views in the same name order without All. Each group shares a type, so a shift by one
     * compiles and binds each field to its neighbour's view.
     */
    public DetailRowBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvAll,
            @NonNull AppCompatTextView tvBusiness,
            @NonNull AppCompatTextView tvEntertainment,
            @NonNull AppCompatTextView tvHealth,
            @NonNull AppCompatTextView tvSci,
            @NonNull AppCompatTextView tvSport,
            @NonNull AppCompatTextView tvStories,
            @NonNull View vBusiness,
            @NonNull View vEntertainment,
            @NonNull View vHealth,
            @NonNull View vSci,
            @NonNull View vSport,
            @NonNull View vStories
    ) {
        this.rootView = rootView;
        this.tvAll = tvAll;
        this.tvBusiness = tvBusiness;
        this.tvEntertainment = tvEntertainment;
        this.tvHealth = tvHealth;
        this.tvSci = tvSci;
        this.tvSport = tvSport;
        this.tvStories = tvStories;
        this.vBusiness = vBusiness;
        this.vEntertainment = vEntertainment;
        this.vHealth = vHealth;
        this.vSci = vSci;
        this.vSport = vSport;
        this.vStories = vStories;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
