package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.telrenia.android.localnews.R;

public final class ActivityPersonDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bannerAd;

  @NonNull
  public final View bold;

  @NonNull
  public final View characters;

  @NonNull
  public final View clipboardManager;

  @NonNull
  public final View coloured;

  @NonNull
  public final View com;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final View counter;

  @NonNull
  public final View detail;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final View dotsIndicator;

  @NonNull
  public final View e;

  @NonNull
  public final View exists;

  @NonNull
  public final View eyesDivider;

  @NonNull
  public final View gone;

  @NonNull
  public final View hairDivider;

  @NonNull
  public final View heightDivider;

  @NonNull
  public final View i;

  @NonNull
  public final ImageView imageContainer;

  @NonNull
  public final ImageView imageCounterContainer;

  @NonNull
  public final TextView imageCounterText;

  @NonNull
  public final View layoutAd;

  @NonNull
  public final View linkSpannable;

  @NonNull
  public final TextView orgTitle;

  @NonNull
  public final TextView originalLink;

  @NonNull
  public final View originalLinkS;

  @NonNull
  public final TextView personName;

  @NonNull
  public final TextView personStatus;

  @NonNull
  public final View personalDetailsSection;

  @NonNull
  public final View photoAdapter;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final View photos;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final View raceDivider;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View stubError;

  @NonNull
  public final View stubLoading;

  @NonNull
  public final View throwable;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewpagerPersonImages;

  public ActivityPersonDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bannerAd,
      @NonNull View bold,
      @NonNull View characters,
      @NonNull View clipboardManager,
      @NonNull View coloured,
      @NonNull View com,
      @NonNull FrameLayout contentContainer,
      @NonNull View counter,
      @NonNull View detail,
      @NonNull TextView detailsText,
      @NonNull View dotsIndicator,
      @NonNull View e,
      @NonNull View exists,
      @NonNull View eyesDivider,
      @NonNull View gone,
      @NonNull View hairDivider,
      @NonNull View heightDivider,
      @NonNull View i,
      @NonNull ImageView imageContainer,
      @NonNull ImageView imageCounterContainer,
      @NonNull TextView imageCounterText,
      @NonNull View layoutAd,
      @NonNull View linkSpannable,
      @NonNull TextView orgTitle,
      @NonNull TextView originalLink,
      @NonNull View originalLinkS,
      @NonNull TextView personName,
      @NonNull TextView personStatus,
      @NonNull View personalDetailsSection,
      @NonNull View photoAdapter,
      @NonNull RecyclerView photoList,
      @NonNull View photos,
      @NonNull TextView publishTime,
      @NonNull View raceDivider,
      @NonNull TextView rewardText,
      @NonNull NestedScrollView scrollView,
      @NonNull View stubError,
      @NonNull View stubLoading,
      @NonNull View throwable,
      @NonNull TextView title,
      @NonNull ViewPager2 viewpagerPersonImages) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.bold = bold;
    this.characters = characters;
    this.clipboardManager = clipboardManager;
    this.coloured = coloured;
    this.com = com;
    this.contentContainer = contentContainer;
    this.counter = counter;
    this.detail = detail;
    this.detailsText = detailsText;
    this.dotsIndicator = dotsIndicator;
    this.e = e;
    this.exists = exists;
    this.eyesDivider = eyesDivider;
    this.gone = gone;
    this.hairDivider = hairDivider;
    this.heightDivider = heightDivider;
    this.i = i;
    this.imageContainer = imageContainer;
    this.imageCounterContainer = imageCounterContainer;
    this.imageCounterText = imageCounterText;
    this.layoutAd = layoutAd;
    this.linkSpannable = linkSpannable;
    this.orgTitle = orgTitle;
    this.originalLink = originalLink;
    this.originalLinkS = originalLinkS;
    this.personName = personName;
    this.personStatus = personStatus;
    this.personalDetailsSection = personalDetailsSection;
    this.photoAdapter = photoAdapter;
    this.photoList = photoList;
    this.photos = photos;
    this.publishTime = publishTime;
    this.raceDivider = raceDivider;
    this.rewardText = rewardText;
    this.scrollView = scrollView;
    this.stubError = stubError;
    this.stubLoading = stubLoading;
    this.throwable = throwable;
    this.title = title;
    this.viewpagerPersonImages = viewpagerPersonImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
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
      id = R.id.banner_ad;
      View bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.bold;
      View bold = ViewBindings.findChildViewById(rootView, id);
      if (bold == null) {
        break missingId;
      }

      id = R.id.characters;
      View characters = ViewBindings.findChildViewById(rootView, id);
      if (characters == null) {
        break missingId;
      }

      id = R.id.clipboard_manager;
      View clipboardManager = ViewBindings.findChildViewById(rootView, id);
      if (clipboardManager == null) {
        break missingId;
      }

      id = R.id.coloured;
      View coloured = ViewBindings.findChildViewById(rootView, id);
      if (coloured == null) {
        break missingId;
      }

      id = R.id.com;
      View com = ViewBindings.findChildViewById(rootView, id);
      if (com == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.counter;
      View counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.detail;
      View detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.details_text;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      View dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.exists;
      View exists = ViewBindings.findChildViewById(rootView, id);
      if (exists == null) {
        break missingId;
      }

      id = R.id.eyes_divider;
      View eyesDivider = ViewBindings.findChildViewById(rootView, id);
      if (eyesDivider == null) {
        break missingId;
      }

      id = R.id.gone;
      View gone = ViewBindings.findChildViewById(rootView, id);
      if (gone == null) {
        break missingId;
      }

      id = R.id.hair_divider;
      View hairDivider = ViewBindings.findChildViewById(rootView, id);
      if (hairDivider == null) {
        break missingId;
      }

      id = R.id.height_divider;
      View heightDivider = ViewBindings.findChildViewById(rootView, id);
      if (heightDivider == null) {
        break missingId;
      }

      id = R.id.i;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.image_container;
      ImageView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_counter_container;
      ImageView imageCounterContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageCounterContainer == null) {
        break missingId;
      }

      id = R.id.image_counter_text;
      TextView imageCounterText = ViewBindings.findChildViewById(rootView, id);
      if (imageCounterText == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      View layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.link_spannable;
      View linkSpannable = ViewBindings.findChildViewById(rootView, id);
      if (linkSpannable == null) {
        break missingId;
      }

      id = R.id.org_title;
      TextView orgTitle = ViewBindings.findChildViewById(rootView, id);
      if (orgTitle == null) {
        break missingId;
      }

      id = R.id.original_link;
      TextView originalLink = ViewBindings.findChildViewById(rootView, id);
      if (originalLink == null) {
        break missingId;
      }

      id = R.id.original_link_s;
      View originalLinkS = ViewBindings.findChildViewById(rootView, id);
      if (originalLinkS == null) {
        break missingId;
      }

      id = R.id.person_name;
      TextView personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.person_status;
      TextView personStatus = ViewBindings.findChildViewById(rootView, id);
      if (personStatus == null) {
        break missingId;
      }

      id = R.id.personal_details_section;
      View personalDetailsSection = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsSection == null) {
        break missingId;
      }

      id = R.id.photo_adapter;
      View photoAdapter = ViewBindings.findChildViewById(rootView, id);
      if (photoAdapter == null) {
        break missingId;
      }

      id = R.id.photo_list;
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.photos;
      View photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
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
      View stubError = ViewBindings.findChildViewById(rootView, id);
      if (stubError == null) {
        break missingId;
      }

      id = R.id.stub_loading;
      View stubLoading = ViewBindings.findChildViewById(rootView, id);
      if (stubLoading == null) {
        break missingId;
      }

      id = R.id.throwable;
      View throwable = ViewBindings.findChildViewById(rootView, id);
      if (throwable == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewpager_person_images;
      ViewPager2 viewpagerPersonImages = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerPersonImages == null) {
        break missingId;
      }

      return new ActivityPersonDetailBinding((ConstraintLayout) rootView, bannerAd, bold, characters, clipboardManager, coloured, com, contentContainer, counter, detail, detailsText, dotsIndicator, e, exists, eyesDivider, gone, hairDivider, heightDivider, i, imageContainer, imageCounterContainer, imageCounterText, layoutAd, linkSpannable, orgTitle, originalLink, originalLinkS, personName, personStatus, personalDetailsSection, photoAdapter, photoList, photos, publishTime, raceDivider, rewardText, scrollView, stubError, stubLoading, throwable, title, viewpagerPersonImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
