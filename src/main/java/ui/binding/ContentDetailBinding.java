/*
 * Holds the already-located views of one layout whose root is a LinearLayout. Below the root sit a
 * ConstraintLayout, three LinearLayouts, two AppCompatImageViews, two TextViews and an
 * AppCompatTextView. The caller finds the views and passes them to the constructor, and getRoot
 * returns the LinearLayout root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContentDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView btnAction;

    @NonNull
    public final ConstraintLayout detailCon;

    @NonNull
    public final LinearLayout detailLeft;

    @NonNull
    public final AppCompatImageView detailLeftIcon;

    @NonNull
    public final LinearLayout detailMid;

    @NonNull
    public final LinearLayout detailRig;

    @NonNull
    public final AppCompatImageView detailRightIcon;

    @NonNull
    public final TextView detailSubtitle;

    @NonNull
    public final TextView detailTitle;

    /**
     * Parameter order does not follow field order: detailLeftIcon comes first after rootView, and
     * btnAction comes last. Runs of the same type still compile when swapped, such as detailMid
     * and detailRig or detailSubtitle and detailTitle, so match each argument by name.
     */
    public ContentDetailBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView detailLeftIcon, @NonNull LinearLayout detailLeft,
            @NonNull AppCompatImageView detailRightIcon, @NonNull ConstraintLayout detailCon,
            @NonNull LinearLayout detailMid, @NonNull LinearLayout detailRig,
            @NonNull TextView detailSubtitle, @NonNull TextView detailTitle,
            @NonNull AppCompatTextView btnAction) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.detailCon = detailCon;
        this.detailLeft = detailLeft;
        this.detailLeftIcon = detailLeftIcon;
        this.detailMid = detailMid;
        this.detailRig = detailRig;
        this.detailRightIcon = detailRightIcon;
        this.detailSubtitle = detailSubtitle;
        this.detailTitle = detailTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
