package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding rooted at a MaterialCardView. frame is a LinearLayout despite its name, and vLine is
 * typed only as View.
 */
public final class MaterialCardItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final LinearLayout frame;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View vLine;

  /**
   * Each argument has a distinct type except vLine, which accepts any View. A mismatched view
   * there is not caught at compile time.
   */
  public MaterialCardItemBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView back,
      @NonNull ShapeableImageView cover, @NonNull LinearLayout frame,
      @NonNull AppCompatTextView title, @NonNull View vLine) {
    this.rootView = rootView;
    this.back = back;
    this.cover = cover;
    this.frame = frame;
    this.title = title;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
