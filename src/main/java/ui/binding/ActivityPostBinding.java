package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivityPostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View android;

  @NonNull
  public final TextView btnPost;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View choice;

  @NonNull
  public final View city;

  @NonNull
  public final View content;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final View e;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final View highlight;

  @NonNull
  public final ImageView ivAddTip;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPic;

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
  public final View mbLink;

  @NonNull
  public final View news;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View showCommunityGuidelines;

  @NonNull
  public final View spanString;

  @NonNull
  public final View start;

  @NonNull
  public final View subjectCount;

  @NonNull
  public final TextView subjectName;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textFirst;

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
  public final View viewLinkNews;

  @NonNull
  public final View viewLinkVideo;

  public ActivityPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull View android,
      @NonNull TextView btnPost,
      @NonNull CardView cardView,
      @NonNull View choice,
      @NonNull View city,
      @NonNull View content,
      @NonNull View contentLayout,
      @NonNull View e,
      @NonNull EditText editText,
      @NonNull EditText etContent,
      @NonNull View highlight,
      @NonNull ImageView ivAddTip,
      @NonNull ImageView ivClose,
      @NonNull ImageView ivPic,
      @NonNull RecyclerView listPic,
      @NonNull RecyclerView listSelectTag,
      @NonNull RecyclerView listTag,
      @NonNull LinearLayout llBottomTag,
      @NonNull LinearLayout llElectionCamp,
      @NonNull View mbLink,
      @NonNull View news,
      @NonNull NestedScrollView scrollView,
      @NonNull View showCommunityGuidelines,
      @NonNull View spanString,
      @NonNull View start,
      @NonNull View subjectCount,
      @NonNull TextView subjectName,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView textFirst,
      @NonNull TextView tvCity,
      @NonNull TextView tvDemocracyCheck,
      @NonNull TextView tvNeutralCheck,
      @NonNull TextView tvPost,
      @NonNull TextView tvRepublicCheck,
      @NonNull TextView tvTip,
      @NonNull TextView tvTxtSum,
      @NonNull View viewLinkNews,
      @NonNull View viewLinkVideo) {
    this.rootView = rootView;
    this.android = android;
    this.btnPost = btnPost;
    this.cardView = cardView;
    this.choice = choice;
    this.city = city;
    this.content = content;
    this.contentLayout = contentLayout;
    this.e = e;
    this.editText = editText;
    this.etContent = etContent;
    this.highlight = highlight;
    this.ivAddTip = ivAddTip;
    this.ivClose = ivClose;
    this.ivPic = ivPic;
    this.listPic = listPic;
    this.listSelectTag = listSelectTag;
    this.listTag = listTag;
    this.llBottomTag = llBottomTag;
    this.llElectionCamp = llElectionCamp;
    this.mbLink = mbLink;
    this.news = news;
    this.scrollView = scrollView;
    this.showCommunityGuidelines = showCommunityGuidelines;
    this.spanString = spanString;
    this.start = start;
    this.subjectCount = subjectCount;
    this.subjectName = subjectName;
    this.swipeRefresh = swipeRefresh;
    this.textFirst = textFirst;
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
      id = R.id.android;
      View android = ViewBindings.findChildViewById(rootView, id);
      if (android == null) {
        break missingId;
      }

      id = R.id.btn_post;
      TextView btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.choice;
      View choice = ViewBindings.findChildViewById(rootView, id);
      if (choice == null) {
        break missingId;
      }

      id = R.id.city;
      View city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.highlight;
      View highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.iv_add_tip;
      ImageView ivAddTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTip == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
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

      id = R.id.mb_link;
      View mbLink = ViewBindings.findChildViewById(rootView, id);
      if (mbLink == null) {
        break missingId;
      }

      id = R.id.news;
      View news = ViewBindings.findChildViewById(rootView, id);
      if (news == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.show_community_guidelines;
      View showCommunityGuidelines = ViewBindings.findChildViewById(rootView, id);
      if (showCommunityGuidelines == null) {
        break missingId;
      }

      id = R.id.span_string;
      View spanString = ViewBindings.findChildViewById(rootView, id);
      if (spanString == null) {
        break missingId;
      }

      id = R.id.start;
      View start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.subject_count;
      View subjectCount = ViewBindings.findChildViewById(rootView, id);
      if (subjectCount == null) {
        break missingId;
      }

      id = R.id.subject_name;
      TextView subjectName = ViewBindings.findChildViewById(rootView, id);
      if (subjectName == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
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
      View viewLinkNews = ViewBindings.findChildViewById(rootView, id);
      if (viewLinkNews == null) {
        break missingId;
      }

      id = R.id.view_link_video;
      View viewLinkVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewLinkVideo == null) {
        break missingId;
      }

      return new ActivityPostBinding((ConstraintLayout) rootView, android, btnPost, cardView, choice, city, content, contentLayout, e, editText, etContent, highlight, ivAddTip, ivClose, ivPic, listPic, listSelectTag, listTag, llBottomTag, llElectionCamp, mbLink, news, scrollView, showCommunityGuidelines, spanString, start, subjectCount, subjectName, swipeRefresh, textFirst, tvCity, tvDemocracyCheck, tvNeutralCheck, tvPost, tvRepublicCheck, tvTip, tvTxtSum, viewLinkNews, viewLinkVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
