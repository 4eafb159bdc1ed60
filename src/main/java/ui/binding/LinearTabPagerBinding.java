/*
 * Binds activity_user_home_page: a frame, an AvatarView, an info container, a ViewPager2 with its
 * TabLayout, and three texts, all under a LinearLayout root. Besides the constructor, the
 * three-argument inflate is the only factory. It attaches the root to parent first when asked and
 * only then resolves the children. So if a view is missing, the exception is thrown after the tree
 * has already been added to the parent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telrenia.android.localnews.widget.AvatarView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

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

  /**
   * Inflates activity_user_home_page. Every view is required; the first missing one is named in
   * the exception.
   */
  @NonNull
  public static LinearTabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which the cast at the end
    // needs; parent is still used for layout params.
    View root = inflater.inflate(R.layout.activity_user_home_page, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    int id;
    missingId: {
      // Lookups run against root in this order: fly, iv_header, ll_top, pager, tab_layout,
      // tv_name, tv_location, tv_join_time.
      id = R.id.fly;
      FrameLayout frame = ViewBindings.findChildViewById(root, id);
      if (frame == null) {
        break missingId;
      }
      id = R.id.iv_header;
      AvatarView avatar = ViewBindings.findChildViewById(root, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.ll_top;
      LinearLayout infoContainer = ViewBindings.findChildViewById(root, id);
      if (infoContainer == null) {
        break missingId;
      }
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(root, id);
      if (pager == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabs = ViewBindings.findChildViewById(root, id);
      if (tabs == null) {
        break missingId;
      }
      id = R.id.tv_name;
      // tv_name, tv_location and tv_join_time go to textOne, textTwo and textThree; all three are
      // AppCompatTextView, so only the ids keep them apart.
      AppCompatTextView textOne = ViewBindings.findChildViewById(root, id);
      if (textOne == null) {
        break missingId;
      }
      id = R.id.tv_location;
      AppCompatTextView textTwo = ViewBindings.findChildViewById(root, id);
      if (textTwo == null) {
        break missingId;
      }
      id = R.id.tv_join_time;
      AppCompatTextView textThree = ViewBindings.findChildViewById(root, id);
      if (textThree == null) {
        break missingId;
      }
      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LinearTabPagerBinding((LinearLayout) root, frame, avatar, infoContainer, pager,
          tabs, textOne, textTwo, textThree);
    }
    // With tv_location absent, id is R.id.tv_location and the message ends with that resource's
    // package:type/entry name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
