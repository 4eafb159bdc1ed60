package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class TopicItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * headerBinding is a binding object, not a view; reach its views through its own fields.
   */
  @NonNull
  public final NewsItemBinding3 headerBinding;

  @NonNull
  public final ShapeableImageView actionClose;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final AppCompatTextView tvMore;

  /**
   * The image comes before headerBinding in the arguments, unlike the field order.
   */
  public TopicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView actionClose, @NonNull NewsItemBinding3 headerBinding,
      @NonNull AppCompatTextView tvAdd, @NonNull AppCompatTextView tvMore) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.actionClose = actionClose;
    this.tvAdd = tvAdd;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
