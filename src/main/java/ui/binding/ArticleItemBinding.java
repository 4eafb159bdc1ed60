package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ArticleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a binding object, not a view; reach the views it holds through its own fields.
   */
  @NonNull
  public final WeatherBinding layoutLocation;

  @NonNull
  public final ShapeableImageView imageArticle;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * The image comes before the nested binding here, the reverse of the field order; callers follow
   * this order.
   */
  public ArticleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageArticle, @NonNull WeatherBinding layoutLocation,
      @NonNull AppCompatTextView subtitleView, @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.layoutLocation = layoutLocation;
    this.imageArticle = imageArticle;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
