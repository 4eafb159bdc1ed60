package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.widget.AvatarView;
import androidx.viewbinding.ViewBinding;

/**
 * LinearLayout root with an AvatarView, an info container, three texts, and a ViewPager2 with its
 * TabLayout.
 */
public final class LinearTabPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  /**
   * Arguments follow field order. The three AppCompatTextView parameters share one type, so a swap
   * among them compiles without error.
   */
  public LinearTabPagerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull AvatarView avatar, @NonNull LinearLayout infoContainer, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabs, @NonNull AppCompatTextView textOne,
      @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textThree) {
    this.rootView = rootView;
    this.frame = frame;
    this.avatar = avatar;
    this.infoContainer = infoContainer;
    this.pager = pager;
    this.tabs = tabs;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
