package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ChildDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View ageContainer;

  @NonNull
  public final View bannerAd;

  @NonNull
  public final View childAge;

  @NonNull
  public final View childContact;

  @NonNull
  public final View childGender;

  @NonNull
  public final View childName;

  @NonNull
  public final View childOffice;

  @NonNull
  public final View contactContainer;

  @NonNull
  public final View contentContainer;

  @NonNull
  public final View detailsText;

  @NonNull
  public final View dotsIndicator;

  @NonNull
  public final View genderContainer;

  @NonNull
  public final View genderDivider;

  @NonNull
  public final View imageContainer;

  @NonNull
  public final View imageCounterContainer;

  @NonNull
  public final View imageCounterText;

  @NonNull
  public final View layoutAd;

  @NonNull
  public final View locationDivider;

  @NonNull
  public final View officeContainer;

  @NonNull
  public final View originalLink;

  @NonNull
  public final View publishTime;

  @NonNull
  public final View safetyReminderText;

  @NonNull
  public final View scrollView;

  @NonNull
  public final View stubError;

  @NonNull
  public final View stubLoading;

  @NonNull
  public final View tvLocation;

  @NonNull
  public final View viewpagerPersonImages;

  public ChildDetailBinding(@NonNull FrameLayout rootView,
      @NonNull View ageContainer,
      @NonNull View bannerAd,
      @NonNull View childAge,
      @NonNull View childContact,
      @NonNull View childGender,
      @NonNull View childName,
      @NonNull View childOffice,
      @NonNull View contactContainer,
      @NonNull View contentContainer,
      @NonNull View detailsText,
      @NonNull View dotsIndicator,
      @NonNull View genderContainer,
      @NonNull View genderDivider,
      @NonNull View imageContainer,
      @NonNull View imageCounterContainer,
      @NonNull View imageCounterText,
      @NonNull View layoutAd,
      @NonNull View locationDivider,
      @NonNull View officeContainer,
      @NonNull View originalLink,
      @NonNull View publishTime,
      @NonNull View safetyReminderText,
      @NonNull View scrollView,
      @NonNull View stubError,
      @NonNull View stubLoading,
      @NonNull View tvLocation,
      @NonNull View viewpagerPersonImages) {
    this.rootView = rootView;
    this.ageContainer = ageContainer;
    this.bannerAd = bannerAd;
    this.childAge = childAge;
    this.childContact = childContact;
    this.childGender = childGender;
    this.childName = childName;
    this.childOffice = childOffice;
    this.contactContainer = contactContainer;
    this.contentContainer = contentContainer;
    this.detailsText = detailsText;
    this.dotsIndicator = dotsIndicator;
    this.genderContainer = genderContainer;
    this.genderDivider = genderDivider;
    this.imageContainer = imageContainer;
    this.imageCounterContainer = imageCounterContainer;
    this.imageCounterText = imageCounterText;
    this.layoutAd = layoutAd;
    this.locationDivider = locationDivider;
    this.officeContainer = officeContainer;
    this.originalLink = originalLink;
    this.publishTime = publishTime;
    this.safetyReminderText = safetyReminderText;
    this.scrollView = scrollView;
    this.stubError = stubError;
    this.stubLoading = stubLoading;
    this.tvLocation = tvLocation;
    this.viewpagerPersonImages = viewpagerPersonImages;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_child_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.age_container;
      View ageContainer = ViewBindings.findChildViewById(rootView, id);
      if (ageContainer == null) {
        break missingId;
      }

      id = R.id.banner_ad;
      View bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.child_age;
      View childAge = ViewBindings.findChildViewById(rootView, id);
      if (childAge == null) {
        break missingId;
      }

      id = R.id.child_contact;
      View childContact = ViewBindings.findChildViewById(rootView, id);
      if (childContact == null) {
        break missingId;
      }

      id = R.id.child_gender;
      View childGender = ViewBindings.findChildViewById(rootView, id);
      if (childGender == null) {
        break missingId;
      }

      id = R.id.child_name;
      View childName = ViewBindings.findChildViewById(rootView, id);
      if (childName == null) {
        break missingId;
      }

      id = R.id.child_office;
      View childOffice = ViewBindings.findChildViewById(rootView, id);
      if (childOffice == null) {
        break missingId;
      }

      id = R.id.contact_container;
      View contactContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      View contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.details_text;
      View detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      View dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.gender_container;
      View genderContainer = ViewBindings.findChildViewById(rootView, id);
      if (genderContainer == null) {
        break missingId;
      }

      id = R.id.gender_divider;
      View genderDivider = ViewBindings.findChildViewById(rootView, id);
      if (genderDivider == null) {
        break missingId;
      }

      id = R.id.image_container;
      View imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_counter_container;
      View imageCounterContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageCounterContainer == null) {
        break missingId;
      }

      id = R.id.image_counter_text;
      View imageCounterText = ViewBindings.findChildViewById(rootView, id);
      if (imageCounterText == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      View layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.location_divider;
      View locationDivider = ViewBindings.findChildViewById(rootView, id);
      if (locationDivider == null) {
        break missingId;
      }

      id = R.id.office_container;
      View officeContainer = ViewBindings.findChildViewById(rootView, id);
      if (officeContainer == null) {
        break missingId;
      }

      id = R.id.original_link;
      View originalLink = ViewBindings.findChildViewById(rootView, id);
      if (originalLink == null) {
        break missingId;
      }

      id = R.id.publish_time;
      View publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.safety_reminder_text;
      View safetyReminderText = ViewBindings.findChildViewById(rootView, id);
      if (safetyReminderText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      View scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stub_error;
      View stubError = ViewBindings.findChildViewById(rootView, id);
      if (stubError == null) {
        break missingId;
      }

      id = R.id.stub_loading;
      View stubLoading = ViewBindings.findChildViewById(rootView, id);
      if (stubLoading == null) {
        break missingId;
      }

      id = R.id.tv_location;
      View tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.viewpager_person_images;
      View viewpagerPersonImages = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerPersonImages == null) {
        break missingId;
      }

      return new ChildDetailBinding((FrameLayout) rootView, ageContainer, bannerAd, childAge, childContact, childGender, childName, childOffice, contactContainer, contentContainer, detailsText, dotsIndicator, genderContainer, genderDivider, imageContainer, imageCounterContainer, imageCounterText, layoutAd, locationDivider, officeContainer, originalLink, publishTime, safetyReminderText, scrollView, stubError, stubLoading, tvLocation, viewpagerPersonImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
