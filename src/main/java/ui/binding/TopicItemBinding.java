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
   * header is a binding object, not a view; reach its views through its own fields.
   */
  @NonNull
  public final NewsItemBinding3 header;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * The image comes before header in the arguments, unlike the field order.
   */
  public TopicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageView, @NonNull NewsItemBinding3 header,
      @NonNull AppCompatTextView subtitleView, @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.header = header;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
