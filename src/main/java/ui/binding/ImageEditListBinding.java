/*
 * Holds the views of a ConstraintLayout screen made of three shapeable images, one EditText and
 * one RecyclerView. The constructor stores each reference unchanged, and getRoot returns the
 * layout so callers can attach it while reading the input text or driving the list through the
 * fields.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

public final class ImageEditListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView imageFirst;

    @NonNull
    public final ShapeableImageView imageSecond;

    @NonNull
    public final EditText input;

    @NonNull
    public final ShapeableImageView imageThird;

    @NonNull
    public final RecyclerView list;

    public ImageEditListBinding(@NonNull ConstraintLayout root,
            @NonNull ShapeableImageView imageFirst, @NonNull ShapeableImageView imageSecond,
            @NonNull EditText input, @NonNull ShapeableImageView imageThird,
            @NonNull RecyclerView list) {
        this.root = root;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.input = input;
        this.imageThird = imageThird;
        this.list = list;
    }

    /**
     * Returns the ConstraintLayout passed as root; none of the child fields can stand in for it.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
