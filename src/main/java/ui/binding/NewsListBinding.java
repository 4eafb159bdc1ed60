/*
 * Collects final references to thirteen parts of a layout, twelve views and one nested
 * ItemCommentBinding, all built and found by the caller; getRoot returns the root
 * ConstraintLayout. Nothing here inflates or searches, so each field is exactly the argument
 * passed in its position.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBinding;

public final class NewsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView refreshIcon;

  /**
   * A nested binding rather than a View, so it cannot be passed where a View is expected.
   */
  @NonNull
  public final ItemCommentBinding emptyState;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView titleText;

  /**
   * Several slots share a type: headerLayout and footerLayout, backButton and refreshIcon, and
   * rootLayout and contentLayout. Swapping either member of such a pair still compiles but binds
   * the wrong view.
   */
  public NewsListBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout headerLayout,
      @NonNull View divider, @NonNull LinearLayout footerLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull LottieAnimationView loadingAnimation,
      @NonNull FrameLayout frameContainer, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView refreshIcon, @NonNull ItemCommentBinding emptyState,
      @NonNull RecyclerView newsList, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.divider = divider;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.loadingAnimation = loadingAnimation;
    this.frameContainer = frameContainer;
    this.backButton = backButton;
    this.refreshIcon = refreshIcon;
    this.emptyState = emptyState;
    this.newsList = newsList;
    this.swipeRefresh = swipeRefresh;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
