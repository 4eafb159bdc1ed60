/*
 * Holds a ConstraintLayout root with two plain View fields, a ShapeableImageView and a TextView.
 * With no inflate or bind, the fields are set only through the constructor. They are public and
 * final, so callers read them directly and cannot replace them; getRoot returns root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

public final class ImageCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View topView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView textView;

  public ImageCardBinding(@NonNull ConstraintLayout root, @NonNull View topView,
      @NonNull ShapeableImageView imageView, @NonNull View bottomView,
      @NonNull TextView textView) {
    this.root = root;
    this.topView = topView;
    this.imageView = imageView;
    this.bottomView = bottomView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
