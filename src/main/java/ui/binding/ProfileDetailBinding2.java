/*
 * Holds fourteen child view references under a ConstraintLayout root: a card, two icons, two
 * linear layouts, two lists, an avatar, a label and five text views. Everything is passed into the
 * constructor and kept in final fields; there is no lookup or inflation.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileDetailBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final LinearLayout layoutOne;

    @NonNull
    public final LinearLayout layoutTwo;

    @NonNull
    public final RecyclerView listOne;

    @NonNull
    public final RecyclerView listTwo;

    /**
     * The only AppCompatTextView here; the other text fields are plain TextView.
     */
    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView titleOne;

    @NonNull
    public final TextView titleTwo;

    /**
     * Arguments pair each list with a title (listOne, titleOne, listTwo, titleTwo) before the
     * avatar, icons, layouts and texts, which is not field order. Because the two RecyclerView
     * slots and the several TextView slots share types, swapping titleOne and textOne, say,
     * compiles and silently binds the wrong view.
     */
    public ProfileDetailBinding2(@NonNull ConstraintLayout root, @NonNull MaterialCardView cardView,
                                  @NonNull RecyclerView listOne, @NonNull TextView titleOne,
                                  @NonNull RecyclerView listTwo, @NonNull TextView titleTwo,
                                  @NonNull ShapeableImageView avatar, @NonNull AppCompatImageView iconOne,
                                  @NonNull AppCompatImageView iconTwo, @NonNull LinearLayout layoutOne,
                                  @NonNull LinearLayout layoutTwo, @NonNull AppCompatTextView label, @NonNull TextView textOne,
                                  @NonNull TextView textTwo, @NonNull TextView textThree) {
        this.root = root;
        this.cardView = cardView;
        this.listOne = listOne;
        this.titleOne = titleOne;
        this.listTwo = listTwo;
        this.titleTwo = titleTwo;
        this.avatar = avatar;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.label = label;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
