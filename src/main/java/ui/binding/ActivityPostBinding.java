package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.post.QuoteNewsView;
import com.telrenia.android.localnews.widget.post.QuoteVideoView;

public final class ActivityPostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardDemocracy;

  @NonNull
  public final CardView cardNeutral;

  @NonNull
  public final CardView cardRepublic;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final ImageView ivMoreTag;

  @NonNull
  public final RecyclerView listPic;

  @NonNull
  public final RecyclerView listSelectTag;

  @NonNull
  public final RecyclerView listTag;

  @NonNull
  public final LinearLayout llBottomTag;

  @NonNull
  public final LinearLayout llElectionCamp;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final MaterialButton mbLink;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDemocracyCheck;

  @NonNull
  public final TextView tvNeutralCheck;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvRepublicCheck;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTxtSum;

  @NonNull
  public final QuoteNewsView viewLinkNews;

  @NonNull
  public final QuoteVideoView viewLinkVideo;

  public ActivityPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardDemocracy,
      @NonNull CardView cardNeutral,
      @NonNull CardView cardRepublic,
      @NonNull AppCompatEditText etContent,
      @NonNull ImageView ivMoreTag,
      @NonNull RecyclerView listPic,
      @NonNull RecyclerView listSelectTag,
      @NonNull RecyclerView listTag,
      @NonNull LinearLayout llBottomTag,
      @NonNull LinearLayout llElectionCamp,
      @NonNull LinearLayout llLocation,
      @NonNull MaterialButton mbLink,
      @NonNull NestedScrollView scrollView,
      @NonNull TextView tvCancel,
      @NonNull TextView tvCity,
      @NonNull TextView tvDemocracyCheck,
      @NonNull TextView tvNeutralCheck,
      @NonNull TextView tvPost,
      @NonNull TextView tvRepublicCheck,
      @NonNull TextView tvTip,
      @NonNull TextView tvTxtSum,
      @NonNull QuoteNewsView viewLinkNews,
      @NonNull QuoteVideoView viewLinkVideo) {
    this.rootView = rootView;
    this.cardDemocracy = cardDemocracy;
    this.cardNeutral = cardNeutral;
    this.cardRepublic = cardRepublic;
    this.etContent = etContent;
    this.ivMoreTag = ivMoreTag;
    this.listPic = listPic;
    this.listSelectTag = listSelectTag;
    this.listTag = listTag;
    this.llBottomTag = llBottomTag;
    this.llElectionCamp = llElectionCamp;
    this.llLocation = llLocation;
    this.mbLink = mbLink;
    this.scrollView = scrollView;
    this.tvCancel = tvCancel;
    this.tvCity = tvCity;
    this.tvDemocracyCheck = tvDemocracyCheck;
    this.tvNeutralCheck = tvNeutralCheck;
    this.tvPost = tvPost;
    this.tvRepublicCheck = tvRepublicCheck;
    this.tvTip = tvTip;
    this.tvTxtSum = tvTxtSum;
    this.viewLinkNews = viewLinkNews;
    this.viewLinkVideo = viewLinkVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_democracy;
      CardView cardDemocracy = ViewBindings.findChildViewById(rootView, id);
      if (cardDemocracy == null) {
        break missingId;
      }

      id = R.id.card_neutral;
      CardView cardNeutral = ViewBindings.findChildViewById(rootView, id);
      if (cardNeutral == null) {
        break missingId;
      }

      id = R.id.card_republic;
      CardView cardRepublic = ViewBindings.findChildViewById(rootView, id);
      if (cardRepublic == null) {
        break missingId;
      }

      id = R.id.et_content;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_more_tag;
      ImageView ivMoreTag = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreTag == null) {
        break missingId;
      }

      id = R.id.list_pic;
      RecyclerView listPic = ViewBindings.findChildViewById(rootView, id);
      if (listPic == null) {
        break missingId;
      }

      id = R.id.list_select_tag;
      RecyclerView listSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (listSelectTag == null) {
        break missingId;
      }

      id = R.id.list_tag;
      RecyclerView listTag = ViewBindings.findChildViewById(rootView, id);
      if (listTag == null) {
        break missingId;
      }

      id = R.id.ll_bottom_tag;
      LinearLayout llBottomTag = ViewBindings.findChildViewById(rootView, id);
      if (llBottomTag == null) {
        break missingId;
      }

      id = R.id.ll_election_camp;
      LinearLayout llElectionCamp = ViewBindings.findChildViewById(rootView, id);
      if (llElectionCamp == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.mb_link;
      MaterialButton mbLink = ViewBindings.findChildViewById(rootView, id);
      if (mbLink == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_democracy_check;
      TextView tvDemocracyCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvDemocracyCheck == null) {
        break missingId;
      }

      id = R.id.tv_neutral_check;
      TextView tvNeutralCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvNeutralCheck == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tv_republic_check;
      TextView tvRepublicCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvRepublicCheck == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_txt_sum;
      TextView tvTxtSum = ViewBindings.findChildViewById(rootView, id);
      if (tvTxtSum == null) {
        break missingId;
      }

      id = R.id.view_link_news;
      QuoteNewsView viewLinkNews = ViewBindings.findChildViewById(rootView, id);
      if (viewLinkNews == null) {
        break missingId;
      }

      id = R.id.view_link_video;
      QuoteVideoView viewLinkVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewLinkVideo == null) {
        break missingId;
      }

      return new ActivityPostBinding((ConstraintLayout) rootView, cardDemocracy, cardNeutral, cardRepublic, etContent, ivMoreTag, listPic, listSelectTag, listTag, llBottomTag, llElectionCamp, llLocation, mbLink, scrollView, tvCancel, tvCity, tvDemocracyCheck, tvNeutralCheck, tvPost, tvRepublicCheck, tvTip, tvTxtSum, viewLinkNews, viewLinkVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
