package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.view.ViewStub;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ChildDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout ageContainer;

  @NonNull
  public final LinearLayout bannerAd;

  @NonNull
  public final TextView childAge;

  @NonNull
  public final TextView childContact;

  @NonNull
  public final TextView childGender;

  @NonNull
  public final TextView childName;

  @NonNull
  public final TextView childOffice;

  @NonNull
  public final LinearLayout contactContainer;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final LinearLayout genderContainer;

  @NonNull
  public final View genderDivider;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final FrameLayout imageCounterContainer;

  @NonNull
  public final TextView imageCounterText;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final View locationDivider;

  @NonNull
  public final LinearLayout officeContainer;

  @NonNull
  public final TextView originalLink;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final TextView safetyReminderText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ViewStub stubError;

  @NonNull
  public final ViewStub stubLoading;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final ViewPager2 viewpagerPersonImages;

  public ChildDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout ageContainer,
      @NonNull LinearLayout bannerAd,
      @NonNull TextView childAge,
      @NonNull TextView childContact,
      @NonNull TextView childGender,
      @NonNull TextView childName,
      @NonNull TextView childOffice,
      @NonNull LinearLayout contactContainer,
      @NonNull ConstraintLayout contentContainer,
      @NonNull TextView detailsText,
      @NonNull DotsIndicator dotsIndicator,
      @NonNull LinearLayout genderContainer,
      @NonNull View genderDivider,
      @NonNull ConstraintLayout imageContainer,
      @NonNull FrameLayout imageCounterContainer,
      @NonNull TextView imageCounterText,
      @NonNull FrameLayout layoutAd,
      @NonNull View locationDivider,
      @NonNull LinearLayout officeContainer,
      @NonNull TextView originalLink,
      @NonNull TextView publishTime,
      @NonNull TextView safetyReminderText,
      @NonNull ScrollView scrollView,
      @NonNull ViewStub stubError,
      @NonNull ViewStub stubLoading,
      @NonNull TextView tvLocation,
      @NonNull ViewPager2 viewpagerPersonImages) {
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
      LinearLayout ageContainer = ViewBindings.findChildViewById(rootView, id);
      if (ageContainer == null) {
        break missingId;
      }

      id = R.id.banner_ad;
      LinearLayout bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.child_age;
      TextView childAge = ViewBindings.findChildViewById(rootView, id);
      if (childAge == null) {
        break missingId;
      }

      id = R.id.child_contact;
      TextView childContact = ViewBindings.findChildViewById(rootView, id);
      if (childContact == null) {
        break missingId;
      }

      id = R.id.child_gender;
      TextView childGender = ViewBindings.findChildViewById(rootView, id);
      if (childGender == null) {
        break missingId;
      }

      id = R.id.child_name;
      TextView childName = ViewBindings.findChildViewById(rootView, id);
      if (childName == null) {
        break missingId;
      }

      id = R.id.child_office;
      TextView childOffice = ViewBindings.findChildViewById(rootView, id);
      if (childOffice == null) {
        break missingId;
      }

      id = R.id.contact_container;
      LinearLayout contactContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.details_text;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.gender_container;
      LinearLayout genderContainer = ViewBindings.findChildViewById(rootView, id);
      if (genderContainer == null) {
        break missingId;
      }

      id = R.id.gender_divider;
      View genderDivider = ViewBindings.findChildViewById(rootView, id);
      if (genderDivider == null) {
        break missingId;
      }

      id = R.id.image_container;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_counter_container;
      FrameLayout imageCounterContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageCounterContainer == null) {
        break missingId;
      }

      id = R.id.image_counter_text;
      TextView imageCounterText = ViewBindings.findChildViewById(rootView, id);
      if (imageCounterText == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.location_divider;
      View locationDivider = ViewBindings.findChildViewById(rootView, id);
      if (locationDivider == null) {
        break missingId;
      }

      id = R.id.office_container;
      LinearLayout officeContainer = ViewBindings.findChildViewById(rootView, id);
      if (officeContainer == null) {
        break missingId;
      }

      id = R.id.original_link;
      TextView originalLink = ViewBindings.findChildViewById(rootView, id);
      if (originalLink == null) {
        break missingId;
      }

      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.safety_reminder_text;
      TextView safetyReminderText = ViewBindings.findChildViewById(rootView, id);
      if (safetyReminderText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stub_error;
      ViewStub stubError = ViewBindings.findChildViewById(rootView, id);
      if (stubError == null) {
        break missingId;
      }

      id = R.id.stub_loading;
      ViewStub stubLoading = ViewBindings.findChildViewById(rootView, id);
      if (stubLoading == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.viewpager_person_images;
      ViewPager2 viewpagerPersonImages = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerPersonImages == null) {
        break missingId;
      }

      return new ChildDetailBinding((FrameLayout) rootView, ageContainer, bannerAd, childAge, childContact, childGender, childName, childOffice, contactContainer, contentContainer, detailsText, dotsIndicator, genderContainer, genderDivider, imageContainer, imageCounterContainer, imageCounterText, layoutAd, locationDivider, officeContainer, originalLink, publishTime, safetyReminderText, scrollView, stubError, stubLoading, tvLocation, viewpagerPersonImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
