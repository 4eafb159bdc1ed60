/*
 * Holds a search bar's views: a ConstraintLayout root, an AppCompatEditText input, a
 * ShapeableImageView clear icon, and cancel, hint and confirm text views. The caller finds and
 * passes in every view, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final ShapeableImageView clearIcon;

    @NonNull
    public final AppCompatTextView cancelText;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatTextView confirmText;

    /**
     * cancelText, hintText and confirmText are all AppCompatTextView, so only their position
     * decides which field each view ends up in.
     */
    public SearchBarBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText searchInput, @NonNull ShapeableImageView clearIcon, @NonNull AppCompatTextView cancelText, @NonNull AppCompatTextView hintText, @NonNull AppCompatTextView confirmText) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.cancelText = cancelText;
        this.hintText = hintText;
        this.confirmText = confirmText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
