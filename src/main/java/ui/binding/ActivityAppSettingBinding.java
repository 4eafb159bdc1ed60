package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.MenuItemView;

public final class ActivityAppSettingBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MenuItemView menuAbout;

  @NonNull
  public final MenuItemView menuBlack;

  @NonNull
  public final MenuItemView menuBrowser;

  @NonNull
  public final MenuItemView menuClearCache;

  @NonNull
  public final MenuItemView menuContact;

  @NonNull
  public final MenuItemView menuDayNight;

  @NonNull
  public final MenuItemView menuFind;

  @NonNull
  public final MenuItemView menuLocation;

  @NonNull
  public final MenuItemView menuLogout;

  @NonNull
  public final MenuItemView menuNotificationResident;

  @NonNull
  public final MenuItemView menuNotificationSettings;

  @NonNull
  public final MenuItemView menuPreference;

  @NonNull
  public final MenuItemView menuPrivacySetting;

  @NonNull
  public final MenuItemView menuTopics;

  @NonNull
  public final MenuItemView menuUpdate;

  @NonNull
  public final MenuItemView menuWidget;

  public ActivityAppSettingBinding(@NonNull ScrollView rootView,
      @NonNull MenuItemView menuAbout,
      @NonNull MenuItemView menuBlack,
      @NonNull MenuItemView menuBrowser,
      @NonNull MenuItemView menuClearCache,
      @NonNull MenuItemView menuContact,
      @NonNull MenuItemView menuDayNight,
      @NonNull MenuItemView menuFind,
      @NonNull MenuItemView menuLocation,
      @NonNull MenuItemView menuLogout,
      @NonNull MenuItemView menuNotificationResident,
      @NonNull MenuItemView menuNotificationSettings,
      @NonNull MenuItemView menuPreference,
      @NonNull MenuItemView menuPrivacySetting,
      @NonNull MenuItemView menuTopics,
      @NonNull MenuItemView menuUpdate,
      @NonNull MenuItemView menuWidget) {
    this.rootView = rootView;
    this.menuAbout = menuAbout;
    this.menuBlack = menuBlack;
    this.menuBrowser = menuBrowser;
    this.menuClearCache = menuClearCache;
    this.menuContact = menuContact;
    this.menuDayNight = menuDayNight;
    this.menuFind = menuFind;
    this.menuLocation = menuLocation;
    this.menuLogout = menuLogout;
    this.menuNotificationResident = menuNotificationResident;
    this.menuNotificationSettings = menuNotificationSettings;
    this.menuPreference = menuPreference;
    this.menuPrivacySetting = menuPrivacySetting;
    this.menuTopics = menuTopics;
    this.menuUpdate = menuUpdate;
    this.menuWidget = menuWidget;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_about;
      MenuItemView menuAbout = ViewBindings.findChildViewById(rootView, id);
      if (menuAbout == null) {
        break missingId;
      }

      id = R.id.menu_black;
      MenuItemView menuBlack = ViewBindings.findChildViewById(rootView, id);
      if (menuBlack == null) {
        break missingId;
      }

      id = R.id.menu_browser;
      MenuItemView menuBrowser = ViewBindings.findChildViewById(rootView, id);
      if (menuBrowser == null) {
        break missingId;
      }

      id = R.id.menu_clear_cache;
      MenuItemView menuClearCache = ViewBindings.findChildViewById(rootView, id);
      if (menuClearCache == null) {
        break missingId;
      }

      id = R.id.menu_contact;
      MenuItemView menuContact = ViewBindings.findChildViewById(rootView, id);
      if (menuContact == null) {
        break missingId;
      }

      id = R.id.menu_day_night;
      MenuItemView menuDayNight = ViewBindings.findChildViewById(rootView, id);
      if (menuDayNight == null) {
        break missingId;
      }

      id = R.id.menu_find;
      MenuItemView menuFind = ViewBindings.findChildViewById(rootView, id);
      if (menuFind == null) {
        break missingId;
      }

      id = R.id.menu_location;
      MenuItemView menuLocation = ViewBindings.findChildViewById(rootView, id);
      if (menuLocation == null) {
        break missingId;
      }

      id = R.id.menu_logout;
      MenuItemView menuLogout = ViewBindings.findChildViewById(rootView, id);
      if (menuLogout == null) {
        break missingId;
      }

      id = R.id.menu_notification_resident;
      MenuItemView menuNotificationResident = ViewBindings.findChildViewById(rootView, id);
      if (menuNotificationResident == null) {
        break missingId;
      }

      id = R.id.menu_notification_settings;
      MenuItemView menuNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (menuNotificationSettings == null) {
        break missingId;
      }

      id = R.id.menu_preference;
      MenuItemView menuPreference = ViewBindings.findChildViewById(rootView, id);
      if (menuPreference == null) {
        break missingId;
      }

      id = R.id.menu_privacy_setting;
      MenuItemView menuPrivacySetting = ViewBindings.findChildViewById(rootView, id);
      if (menuPrivacySetting == null) {
        break missingId;
      }

      id = R.id.menu_topics;
      MenuItemView menuTopics = ViewBindings.findChildViewById(rootView, id);
      if (menuTopics == null) {
        break missingId;
      }

      id = R.id.menu_update;
      MenuItemView menuUpdate = ViewBindings.findChildViewById(rootView, id);
      if (menuUpdate == null) {
        break missingId;
      }

      id = R.id.menu_widget;
      MenuItemView menuWidget = ViewBindings.findChildViewById(rootView, id);
      if (menuWidget == null) {
        break missingId;
      }

      return new ActivityAppSettingBinding((ScrollView) rootView, menuAbout, menuBlack, menuBrowser, menuClearCache, menuContact, menuDayNight, menuFind, menuLocation, menuLogout, menuNotificationResident, menuNotificationSettings, menuPreference, menuPrivacySetting, menuTopics, menuUpdate, menuWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
