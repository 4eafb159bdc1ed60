/*
 * Holds twenty-four child views of a screen rooted in a CoordinatorLayout, among them a ViewPager2
 * and a TabLayout. The rest are image, text and layout views whose names carry ad topic, VIP,
 * login and notification prefixes. There is no inflate or bind method, so a caller must find every
 * view itself and pass it to the constructor. getRoot returns the CoordinatorLayout, and callers
 * reach every other view through its public final field.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public final class HomeTabsBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ShapeableImageView adTopicLogo;

  @NonNull
  public final CardView adTopicPlay;

  @NonNull
  public final TextView adTopicTitle;

  @NonNull
  public final TextView adTopicVideos;

  @NonNull
  public final AppCompatImageView ivVipBg;

  @NonNull
  public final AppCompatImageView ivVipGo;

  @NonNull
  public final AppCompatImageView ivVipGuide;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llTopicDetail;

  @NonNull
  public final ConstraintLayout loginAdLayout;

  @NonNull
  public final LinearLayout mainHeadNotify;

  @NonNull
  public final AppCompatTextView mainHeadNotifyTitle;

  /**
   * Typed as a plain View, so without a cast only general View methods, such as those for
   * visibility or background, are available on it.
   */
  @NonNull
  public final View mainHeadNotifyUnread;

  @NonNull
  public final TextView tvLogin;

  /**
   * The ViewPager2 and the TabLayout are exposed as separate fields, and nothing in this class
   * links the tabs to the pages. Any such linking depends on code that reads both fields.
   */
  @NonNull
  public final ViewPager2 tcHomeViewpager;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TabLayout tcHomeTabLayout;

  @NonNull
  public final ShapeableImageView ivLogin;

  @NonNull
  public final AppCompatTextView tvLoginName;

  @NonNull
  public final TextView tvLoginTitle1;

  @NonNull
  public final AppCompatTextView tvVipDetail;

  @NonNull
  public final AppCompatTextView tvVipTitle;

  @NonNull
  public final ConstraintLayout userLoginLayout;

  @NonNull
  public final AppCompatImageView vipLogo;

  /**
   * Parameters follow the field declaration order exactly, and many share a type. These include
   * TextView, AppCompatTextView, AppCompatImageView, LinearLayout, ConstraintLayout and
   * ShapeableImageView. A misplaced argument of the same type compiles and binds the wrong view;
   * for example, adTopicLogo and ivLogin can trade places, as can tvLoginTitle and tvLoginTitle1.
   */
  public HomeTabsBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull ShapeableImageView adTopicLogo, @NonNull CardView adTopicPlay,
      @NonNull TextView adTopicTitle, @NonNull TextView adTopicVideos,
      @NonNull AppCompatImageView ivVipBg, @NonNull AppCompatImageView ivVipGo,
      @NonNull AppCompatImageView ivVipGuide, @NonNull LinearLayout llLogin,
      @NonNull LinearLayout llTopicDetail, @NonNull ConstraintLayout loginAdLayout,
      @NonNull LinearLayout mainHeadNotify, @NonNull AppCompatTextView mainHeadNotifyTitle,
      @NonNull View mainHeadNotifyUnread, @NonNull TextView tvLogin,
      @NonNull ViewPager2 tcHomeViewpager, @NonNull TextView tvLoginTitle,
      @NonNull TabLayout tcHomeTabLayout, @NonNull ShapeableImageView ivLogin,
      @NonNull AppCompatTextView tvLoginName, @NonNull TextView tvLoginTitle1,
      @NonNull AppCompatTextView tvVipDetail, @NonNull AppCompatTextView tvVipTitle,
      @NonNull ConstraintLayout userLoginLayout, @NonNull AppCompatImageView vipLogo) {
    this.rootView = rootView;
    this.adTopicLogo = adTopicLogo;
    this.adTopicPlay = adTopicPlay;
    this.adTopicTitle = adTopicTitle;
    this.adTopicVideos = adTopicVideos;
    this.ivVipBg = ivVipBg;
    this.ivVipGo = ivVipGo;
    this.ivVipGuide = ivVipGuide;
    this.llLogin = llLogin;
    this.llTopicDetail = llTopicDetail;
    this.loginAdLayout = loginAdLayout;
    this.mainHeadNotify = mainHeadNotify;
    this.mainHeadNotifyTitle = mainHeadNotifyTitle;
    this.mainHeadNotifyUnread = mainHeadNotifyUnread;
    this.tvLogin = tvLogin;
    this.tcHomeViewpager = tcHomeViewpager;
    this.tvLoginTitle = tvLoginTitle;
    this.tcHomeTabLayout = tcHomeTabLayout;
    this.ivLogin = ivLogin;
    this.tvLoginName = tvLoginName;
    this.tvLoginTitle1 = tvLoginTitle1;
    this.tvVipDetail = tvVipDetail;
    this.tvVipTitle = tvVipTitle;
    this.userLoginLayout = userLoginLayout;
    this.vipLogo = vipLogo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
