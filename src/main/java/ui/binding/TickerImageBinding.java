/*
 * Holds a ConstraintLayout root with a TickerView counter from the Robinhood ticker library and a
 * ShapeableImageView. All three are set once by the constructor, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.robinhood.ticker.TickerView;
import androidx.viewbinding.ViewBinding;

public final class TickerImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TickerView ticker;

  @NonNull
  public final ShapeableImageView image;

  public TickerImageBinding(@NonNull ConstraintLayout root, @NonNull TickerView ticker,
      @NonNull ShapeableImageView image) {
    this.root = root;
    this.ticker = ticker;
    this.image = image;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
