/*
 * Gathers a card view with two images and two text views into one object, so code filling the card
 * can set each child without calling findViewById. The constructor takes every view already
 * located, and getRoot returns the card itself, which is what gets placed in the hierarchy.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardImageTextBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;
    @NonNull
    public final AppCompatImageView image1;
    @NonNull
    public final AppCompatImageView image2;
    @NonNull
    public final AppCompatTextView text1;
    @NonNull
    public final AppCompatTextView text2;

    public CardImageTextBinding(@NonNull CardView rootView, @NonNull AppCompatImageView image1,
            @NonNull AppCompatImageView image2, @NonNull AppCompatTextView text1,
            @NonNull AppCompatTextView text2) {
        this.rootView = rootView;
        this.image1 = image1;
        this.image2 = image2;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
