package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.telrenia.android.localnews.widget.AvatarView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.telrenia.android.localnews.R;

public final class FragmentCardNewsContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View actionBack;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPre;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final TextView imageCounterText;

  @NonNull
  public final LinearLayout llMedia;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView mediaNameText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  public FragmentCardNewsContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBack,
      @NonNull TextView btnNext,
      @NonNull TextView btnPre,
      @NonNull DotsIndicator dotsIndicator,
      @NonNull TextView imageCounterText,
      @NonNull LinearLayout llMedia,
      @NonNull ViewPager2 viewpager,
      @NonNull AvatarView avatarView,
      @NonNull TextView mediaNameText,
      @NonNull TextView tipsText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.btnNext = btnNext;
    this.btnPre = btnPre;
    this.dotsIndicator = dotsIndicator;
    this.imageCounterText = imageCounterText;
    this.llMedia = llMedia;
    this.viewpager = viewpager;
    this.avatarView = avatarView;
    this.mediaNameText = mediaNameText;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardNewsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardNewsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_news_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardNewsContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_back;
      View actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_pre;
      TextView btnPre = ViewBindings.findChildViewById(rootView, id);
      if (btnPre == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.image_counter_text;
      TextView imageCounterText = ViewBindings.findChildViewById(rootView, id);
      if (imageCounterText == null) {
        break missingId;
      }

      id = R.id.ll_media;
      LinearLayout llMedia = ViewBindings.findChildViewById(rootView, id);
      if (llMedia == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.media_name_text;
      TextView mediaNameText = ViewBindings.findChildViewById(rootView, id);
      if (mediaNameText == null) {
        break missingId;
      }

      id = R.id.tips_text;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentCardNewsContentBinding((ConstraintLayout) rootView, actionBack, btnNext, btnPre, dotsIndicator, imageCounterText, llMedia, viewpager, avatarView, mediaNameText, tipsText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
