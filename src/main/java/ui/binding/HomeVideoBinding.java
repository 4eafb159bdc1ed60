/*
 * Inflates the home video fragment and binds its banner, cover, empty-state, content and pager
 * views. inflate looks up eight child ids in order, leaves the first missing one in id, and throws
 * with its name. The root is not looked up but cast, since it is itself the SwipeRefreshLayout.
 * The constructor stores each argument, and getRoot returns that same SwipeRefreshLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.ui.ad.BannerAdContainer;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class HomeVideoBinding implements ViewBinding {
  /**
   * When the binding is built by inflate, rootView and swipeRefresh hold the same object, so
   * refresh settings made through either apply to the root.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final BannerAdContainer bannerAd;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final MaterialButton mbView;

  @NonNull
  public final LinearLayout newsContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor does not check that rootView and swipeRefresh are the same view; it stores
   * each as given.
   */
  public HomeVideoBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull BannerAdContainer bannerAd, @NonNull ConstraintLayout bannerLayout,
      @NonNull ShapeableImageView ivCover, @NonNull LinearLayout llEmpty,
      @NonNull MaterialButton mbView, @NonNull LinearLayout newsContent,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.bannerLayout = bannerLayout;
    this.ivCover = ivCover;
    this.llEmpty = llEmpty;
    this.mbView = mbView;
    this.newsContent = newsContent;
    this.swipeRefresh = swipeRefresh;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent only supplies the root's LayoutParams. Passing false leaves the view unattached
    // and makes inflate return the new root rather than the parent.
    View rootView = inflater.inflate(R.layout.fragment_home_video, parent, false);
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.banner_ad;
      BannerAdContainer bannerAd = (BannerAdContainer) ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      ConstraintLayout bannerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView ivCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.mb_view;
      MaterialButton mbView = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (mbView == null) {
        break missingId;
      }

      id = R.id.news_content;
      LinearLayout newsContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (newsContent == null) {
        break missingId;
      }

      // The swipe layout is the root itself, so no lookup happens here and id still holds
      // news_content. If the layout root changes type, the cast throws ClassCastException rather
      // than the missing-view error.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This return is reached only after all eight lookups succeed. swipeRefresh fills both the
      // root argument and the swipeRefresh argument.
      return new HomeVideoBinding(swipeRefresh, bannerAd, bannerLayout, ivCover,
          llEmpty, mbView, newsContent, swipeRefresh, tvTitle, viewPager);
    }
    // For example, if view_pager is missing, the seven earlier lookups pass, id holds
    // R.id.view_pager, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
