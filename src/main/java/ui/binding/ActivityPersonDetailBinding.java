package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.telrenia.android.localnews.R;

public final class ActivityPersonDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout ageContainer;

  @NonNull
  public final View ageDivider;

  @NonNull
  public final LinearLayout bannerAd;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final LinearLayout eyesContainer;

  @NonNull
  public final View eyesDivider;

  @NonNull
  public final LinearLayout hairContainer;

  @NonNull
  public final View hairDivider;

  @NonNull
  public final LinearLayout heightContainer;

  @NonNull
  public final View heightDivider;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final FrameLayout imageCounterContainer;

  @NonNull
  public final TextView imageCounterText;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final TextView originalLink;

  @NonNull
  public final TextView personAge;

  @NonNull
  public final TextView personEyes;

  @NonNull
  public final TextView personHair;

  @NonNull
  public final TextView personHeight;

  @NonNull
  public final TextView personName;

  @NonNull
  public final TextView personRace;

  @NonNull
  public final TextView personStatus;

  @NonNull
  public final TextView personWeight;

  @NonNull
  public final LinearLayout personalDetailsSection;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final LinearLayout raceContainer;

  @NonNull
  public final View raceDivider;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ViewStub stubError;

  @NonNull
  public final ViewStub stubLoading;

  @NonNull
  public final ViewPager2 viewpagerPersonImages;

  @NonNull
  public final LinearLayout weightContainer;

  public ActivityPersonDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout ageContainer,
      @NonNull View ageDivider,
      @NonNull LinearLayout bannerAd,
      @NonNull FrameLayout contentContainer,
      @NonNull TextView detailsText,
      @NonNull DotsIndicator dotsIndicator,
      @NonNull LinearLayout eyesContainer,
      @NonNull View eyesDivider,
      @NonNull LinearLayout hairContainer,
      @NonNull View hairDivider,
      @NonNull LinearLayout heightContainer,
      @NonNull View heightDivider,
      @NonNull ConstraintLayout imageContainer,
      @NonNull FrameLayout imageCounterContainer,
      @NonNull TextView imageCounterText,
      @NonNull FrameLayout layoutAd,
      @NonNull TextView originalLink,
      @NonNull TextView personAge,
      @NonNull TextView personEyes,
      @NonNull TextView personHair,
      @NonNull TextView personHeight,
      @NonNull TextView personName,
      @NonNull TextView personRace,
      @NonNull TextView personStatus,
      @NonNull TextView personWeight,
      @NonNull LinearLayout personalDetailsSection,
      @NonNull TextView publishTime,
      @NonNull LinearLayout raceContainer,
      @NonNull View raceDivider,
      @NonNull TextView rewardText,
      @NonNull NestedScrollView scrollView,
      @NonNull ViewStub stubError,
      @NonNull ViewStub stubLoading,
      @NonNull ViewPager2 viewpagerPersonImages,
      @NonNull LinearLayout weightContainer) {
    this.rootView = rootView;
    this.ageContainer = ageContainer;
    this.ageDivider = ageDivider;
    this.bannerAd = bannerAd;
    this.contentContainer = contentContainer;
    this.detailsText = detailsText;
    this.dotsIndicator = dotsIndicator;
    this.eyesContainer = eyesContainer;
    this.eyesDivider = eyesDivider;
    this.hairContainer = hairContainer;
    this.hairDivider = hairDivider;
    this.heightContainer = heightContainer;
    this.heightDivider = heightDivider;
    this.imageContainer = imageContainer;
    this.imageCounterContainer = imageCounterContainer;
    this.imageCounterText = imageCounterText;
    this.layoutAd = layoutAd;
    this.originalLink = originalLink;
    this.personAge = personAge;
    this.personEyes = personEyes;
    this.personHair = personHair;
    this.personHeight = personHeight;
    this.personName = personName;
    this.personRace = personRace;
    this.personStatus = personStatus;
    this.personWeight = personWeight;
    this.personalDetailsSection = personalDetailsSection;
    this.publishTime = publishTime;
    this.raceContainer = raceContainer;
    this.raceDivider = raceDivider;
    this.rewardText = rewardText;
    this.scrollView = scrollView;
    this.stubError = stubError;
    this.stubLoading = stubLoading;
    this.viewpagerPersonImages = viewpagerPersonImages;
    this.weightContainer = weightContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_person_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.age_container;
      LinearLayout ageContainer = ViewBindings.findChildViewById(rootView, id);
      if (ageContainer == null) {
        break missingId;
      }

      id = R.id.age_divider;
      View ageDivider = ViewBindings.findChildViewById(rootView, id);
      if (ageDivider == null) {
        break missingId;
      }

      id = R.id.banner_ad;
      LinearLayout bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.eyes_container;
      LinearLayout eyesContainer = ViewBindings.findChildViewById(rootView, id);
      if (eyesContainer == null) {
        break missingId;
      }

      id = R.id.eyes_divider;
      View eyesDivider = ViewBindings.findChildViewById(rootView, id);
      if (eyesDivider == null) {
        break missingId;
      }

      id = R.id.hair_container;
      LinearLayout hairContainer = ViewBindings.findChildViewById(rootView, id);
      if (hairContainer == null) {
        break missingId;
      }

      id = R.id.hair_divider;
      View hairDivider = ViewBindings.findChildViewById(rootView, id);
      if (hairDivider == null) {
        break missingId;
      }

      id = R.id.height_container;
      LinearLayout heightContainer = ViewBindings.findChildViewById(rootView, id);
      if (heightContainer == null) {
        break missingId;
      }

      id = R.id.height_divider;
      View heightDivider = ViewBindings.findChildViewById(rootView, id);
      if (heightDivider == null) {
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

      id = R.id.original_link;
      TextView originalLink = ViewBindings.findChildViewById(rootView, id);
      if (originalLink == null) {
        break missingId;
      }

      id = R.id.person_age;
      TextView personAge = ViewBindings.findChildViewById(rootView, id);
      if (personAge == null) {
        break missingId;
      }

      id = R.id.person_eyes;
      TextView personEyes = ViewBindings.findChildViewById(rootView, id);
      if (personEyes == null) {
        break missingId;
      }

      id = R.id.person_hair;
      TextView personHair = ViewBindings.findChildViewById(rootView, id);
      if (personHair == null) {
        break missingId;
      }

      id = R.id.person_height;
      TextView personHeight = ViewBindings.findChildViewById(rootView, id);
      if (personHeight == null) {
        break missingId;
      }

      id = R.id.person_name;
      TextView personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.person_race;
      TextView personRace = ViewBindings.findChildViewById(rootView, id);
      if (personRace == null) {
        break missingId;
      }

      id = R.id.person_status;
      TextView personStatus = ViewBindings.findChildViewById(rootView, id);
      if (personStatus == null) {
        break missingId;
      }

      id = R.id.person_weight;
      TextView personWeight = ViewBindings.findChildViewById(rootView, id);
      if (personWeight == null) {
        break missingId;
      }

      id = R.id.personal_details_section;
      LinearLayout personalDetailsSection = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsSection == null) {
        break missingId;
      }

      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.race_container;
      LinearLayout raceContainer = ViewBindings.findChildViewById(rootView, id);
      if (raceContainer == null) {
        break missingId;
      }

      id = R.id.race_divider;
      View raceDivider = ViewBindings.findChildViewById(rootView, id);
      if (raceDivider == null) {
        break missingId;
      }

      id = R.id.reward_text;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.viewpager_person_images;
      ViewPager2 viewpagerPersonImages = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerPersonImages == null) {
        break missingId;
      }

      id = R.id.weight_container;
      LinearLayout weightContainer = ViewBindings.findChildViewById(rootView, id);
      if (weightContainer == null) {
        break missingId;
      }

      return new ActivityPersonDetailBinding((FrameLayout) rootView, ageContainer, ageDivider, bannerAd, contentContainer, detailsText, dotsIndicator, eyesContainer, eyesDivider, hairContainer, hairDivider, heightContainer, heightDivider, imageContainer, imageCounterContainer, imageCounterText, layoutAd, originalLink, personAge, personEyes, personHair, personHeight, personName, personRace, personStatus, personWeight, personalDetailsSection, publishTime, raceContainer, raceDivider, rewardText, scrollView, stubError, stubLoading, viewpagerPersonImages, weightContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
