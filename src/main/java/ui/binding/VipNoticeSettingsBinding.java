/*
 * Holds a settings screen whose root is a ScrollView, with two cards, a ConstraintLayout
 * container, five VipNoticeSettingItemView rows and four SwitchCompat toggles, all assigned once
 * in the constructor. getRoot returns the scroll view, so that view, not the container, is what a
 * caller attaches.
 */
package ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.widget.VipNoticeSettingItemView;

public final class VipNoticeSettingsBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * cardFirst and cardSecond share the MaterialCardView type, so the same ordering rule holds for
   * them in the constructor.
   */
  @NonNull
  public final MaterialCardView cardFirst;

  @NonNull
  public final MaterialCardView cardSecond;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final VipNoticeSettingItemView settingItem1;

  @NonNull
  public final VipNoticeSettingItemView settingItem2;

  @NonNull
  public final VipNoticeSettingItemView settingItem3;

  @NonNull
  public final VipNoticeSettingItemView settingItem4;

  @NonNull
  public final VipNoticeSettingItemView settingItem5;

  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final SwitchCompat switch2;

  @NonNull
  public final SwitchCompat switch3;

  @NonNull
  public final SwitchCompat switch4;

  /**
   * Parameters follow the field order exactly. The five item views share one type and the four
   * switches another, so only position ties an argument to its field. Passing settingItem2 in the
   * first item slot compiles and binds the wrong row.
   */
  public VipNoticeSettingsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCardView cardFirst, @NonNull MaterialCardView cardSecond,
      @NonNull ConstraintLayout container, @NonNull VipNoticeSettingItemView settingItem1,
      @NonNull VipNoticeSettingItemView settingItem2,
      @NonNull VipNoticeSettingItemView settingItem3,
      @NonNull VipNoticeSettingItemView settingItem4,
      @NonNull VipNoticeSettingItemView settingItem5, @NonNull SwitchCompat switch1,
      @NonNull SwitchCompat switch2, @NonNull SwitchCompat switch3, @NonNull SwitchCompat switch4) {
    this.rootView = rootView;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.container = container;
    this.settingItem1 = settingItem1;
    this.settingItem2 = settingItem2;
    this.settingItem3 = settingItem3;
    this.settingItem4 = settingItem4;
    this.settingItem5 = settingItem5;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.switch3 = switch3;
    this.switch4 = switch4;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
