/*
 * Groups a root ConstraintLayout with a BannerAdContainer and a FrameLayout. It has no inflate or
 * bind step, so whoever creates it must pass in views already found; getRoot returns root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.ui.ad.BannerAdContainer;
import androidx.viewbinding.ViewBinding;

public final class BannerAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BannerAdContainer adContainer;

  @NonNull
  public final FrameLayout frameContainer;

  public BannerAdBinding(@NonNull ConstraintLayout root,
      @NonNull BannerAdContainer adContainer, @NonNull FrameLayout frameContainer) {
    this.root = root;
    this.adContainer = adContainer;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
