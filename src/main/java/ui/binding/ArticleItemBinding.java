/*
 * Holds the views of one item layout, plus a nested WeatherBinding for an embedded section, under
 * a ConstraintLayout root. Callers build it through the constructor and reach the views through
 * its public final fields. getRoot hands back the outer layout.
 */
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
   * newsBinding holds a WeatherBinding object rather than a view, so the embedded section's views
   * are reached through that object.
   */
  @NonNull
  public final WeatherBinding newsBinding;

  @NonNull
  public final ShapeableImageView actionClose;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final AppCompatTextView tvMore;

  /**
   * The image comes before newsBinding in the arguments, unlike the field order. Each argument is
   * stored exactly as given.
   */
  public ArticleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView actionClose, @NonNull WeatherBinding newsBinding,
      @NonNull AppCompatTextView tvAdd, @NonNull AppCompatTextView tvMore) {
    this.rootView = rootView;
    this.newsBinding = newsBinding;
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
