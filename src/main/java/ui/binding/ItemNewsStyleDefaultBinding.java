package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.telrenia.android.localnews.R;

public final class ItemNewsStyleDefaultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView about;

  @NonNull
  public final View actionManageCity;

  @NonNull
  public final View actonFollow;

  @NonNull
  public final View av;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout biographies;

  @NonNull
  public final View boarder;

  @NonNull
  public final TextView btnAlarm;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final CardView card;

  @NonNull
  public final CardView cardVote;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView decelerate;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View dotsIndicator;

  @NonNull
  public final View hotCommentView;

  @NonNull
  public final View itemViewWeather5;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivVote;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final ImageView ivWeather1;

  @NonNull
  public final ImageView ivWeather2;

  @NonNull
  public final ImageView ivWeather3;

  @NonNull
  public final ImageView ivWeather4;

  @NonNull
  public final ImageView ivWeather5;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView localServiceList;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView newsImage;

  @NonNull
  public final ImageView newsImageTop;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView profession;

  @NonNull
  public final View rebind;

  @NonNull
  public final RecyclerView rvShorts;

  @NonNull
  public final TextView scheduleName;

  @NonNull
  public final TextView status;

  @NonNull
  public final View sub1;

  @NonNull
  public final View sub2;

  @NonNull
  public final View sub3;

  @NonNull
  public final View sub4;

  @NonNull
  public final View sub5;

  @NonNull
  public final TextView summary;

  @NonNull
  public final RecyclerView tags;

  @NonNull
  public final View topViewBig;

  @NonNull
  public final View topViewSmall2;

  @NonNull
  public final View topViewSmall3;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHightTemp1;

  @NonNull
  public final TextView tvHightTemp2;

  @NonNull
  public final TextView tvHightTemp3;

  @NonNull
  public final TextView tvHightTemp4;

  @NonNull
  public final TextView tvHightTemp5;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLowTemp1;

  @NonNull
  public final TextView tvLowTemp2;

  @NonNull
  public final TextView tvLowTemp3;

  @NonNull
  public final TextView tvLowTemp4;

  @NonNull
  public final TextView tvLowTemp5;

  @NonNull
  public final TextView tvMediaName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopic1;

  @NonNull
  public final TextView tvTopic2;

  @NonNull
  public final TextView tvTopic3;

  @NonNull
  public final TextView tvTopic4;

  @NonNull
  public final TextView tvTopic5;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvWeekday1;

  @NonNull
  public final TextView tvWeekday2;

  @NonNull
  public final TextView tvWeekday3;

  @NonNull
  public final TextView tvWeekday4;

  @NonNull
  public final TextView tvWeekday5;

  @NonNull
  public final View viewElectionCartogram;

  @NonNull
  public final View viewHolder;

  @NonNull
  public final ViewPager2 viewpager;

  public ItemNewsStyleDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView about,
      @NonNull View actionManageCity,
      @NonNull View actonFollow,
      @NonNull View av,
      @NonNull ImageView avatar,
      @NonNull FrameLayout biographies,
      @NonNull View boarder,
      @NonNull TextView btnAlarm,
      @NonNull TextView btnNo,
      @NonNull TextView btnYes,
      @NonNull CardView card,
      @NonNull CardView cardVote,
      @NonNull ConstraintLayout cl,
      @NonNull FrameLayout container,
      @NonNull TextView day,
      @NonNull TextView decelerate,
      @NonNull TextView desc,
      @NonNull View dotsIndicator,
      @NonNull View hotCommentView,
      @NonNull View itemViewWeather5,
      @NonNull ImageView ivCover,
      @NonNull ImageView ivVote,
      @NonNull ImageView ivWeather,
      @NonNull ImageView ivWeather1,
      @NonNull ImageView ivWeather2,
      @NonNull ImageView ivWeather3,
      @NonNull ImageView ivWeather4,
      @NonNull ImageView ivWeather5,
      @NonNull RecyclerView list,
      @NonNull RecyclerView localServiceList,
      @NonNull TextView month,
      @NonNull TextView name,
      @NonNull ImageView newsImage,
      @NonNull ImageView newsImageTop,
      @NonNull TextView newsTitle,
      @NonNull TextView profession,
      @NonNull View rebind,
      @NonNull RecyclerView rvShorts,
      @NonNull TextView scheduleName,
      @NonNull TextView status,
      @NonNull View sub1,
      @NonNull View sub2,
      @NonNull View sub3,
      @NonNull View sub4,
      @NonNull View sub5,
      @NonNull TextView summary,
      @NonNull RecyclerView tags,
      @NonNull View topViewBig,
      @NonNull View topViewSmall2,
      @NonNull View topViewSmall3,
      @NonNull TextView tvDesc,
      @NonNull TextView tvHightTemp1,
      @NonNull TextView tvHightTemp2,
      @NonNull TextView tvHightTemp3,
      @NonNull TextView tvHightTemp4,
      @NonNull TextView tvHightTemp5,
      @NonNull TextView tvLocation,
      @NonNull TextView tvLowTemp1,
      @NonNull TextView tvLowTemp2,
      @NonNull TextView tvLowTemp3,
      @NonNull TextView tvLowTemp4,
      @NonNull TextView tvLowTemp5,
      @NonNull TextView tvMediaName,
      @NonNull TextView tvName,
      @NonNull TextView tvTemp,
      @NonNull TextView tvTime,
      @NonNull TextView tvTitle,
      @NonNull TextView tvTopic1,
      @NonNull TextView tvTopic2,
      @NonNull TextView tvTopic3,
      @NonNull TextView tvTopic4,
      @NonNull TextView tvTopic5,
      @NonNull TextView tvUnit,
      @NonNull TextView tvWeekday1,
      @NonNull TextView tvWeekday2,
      @NonNull TextView tvWeekday3,
      @NonNull TextView tvWeekday4,
      @NonNull TextView tvWeekday5,
      @NonNull View viewElectionCartogram,
      @NonNull View viewHolder,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.about = about;
    this.actionManageCity = actionManageCity;
    this.actonFollow = actonFollow;
    this.av = av;
    this.avatar = avatar;
    this.biographies = biographies;
    this.boarder = boarder;
    this.btnAlarm = btnAlarm;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.card = card;
    this.cardVote = cardVote;
    this.cl = cl;
    this.container = container;
    this.day = day;
    this.decelerate = decelerate;
    this.desc = desc;
    this.dotsIndicator = dotsIndicator;
    this.hotCommentView = hotCommentView;
    this.itemViewWeather5 = itemViewWeather5;
    this.ivCover = ivCover;
    this.ivVote = ivVote;
    this.ivWeather = ivWeather;
    this.ivWeather1 = ivWeather1;
    this.ivWeather2 = ivWeather2;
    this.ivWeather3 = ivWeather3;
    this.ivWeather4 = ivWeather4;
    this.ivWeather5 = ivWeather5;
    this.list = list;
    this.localServiceList = localServiceList;
    this.month = month;
    this.name = name;
    this.newsImage = newsImage;
    this.newsImageTop = newsImageTop;
    this.newsTitle = newsTitle;
    this.profession = profession;
    this.rebind = rebind;
    this.rvShorts = rvShorts;
    this.scheduleName = scheduleName;
    this.status = status;
    this.sub1 = sub1;
    this.sub2 = sub2;
    this.sub3 = sub3;
    this.sub4 = sub4;
    this.sub5 = sub5;
    this.summary = summary;
    this.tags = tags;
    this.topViewBig = topViewBig;
    this.topViewSmall2 = topViewSmall2;
    this.topViewSmall3 = topViewSmall3;
    this.tvDesc = tvDesc;
    this.tvHightTemp1 = tvHightTemp1;
    this.tvHightTemp2 = tvHightTemp2;
    this.tvHightTemp3 = tvHightTemp3;
    this.tvHightTemp4 = tvHightTemp4;
    this.tvHightTemp5 = tvHightTemp5;
    this.tvLocation = tvLocation;
    this.tvLowTemp1 = tvLowTemp1;
    this.tvLowTemp2 = tvLowTemp2;
    this.tvLowTemp3 = tvLowTemp3;
    this.tvLowTemp4 = tvLowTemp4;
    this.tvLowTemp5 = tvLowTemp5;
    this.tvMediaName = tvMediaName;
    this.tvName = tvName;
    this.tvTemp = tvTemp;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTopic1 = tvTopic1;
    this.tvTopic2 = tvTopic2;
    this.tvTopic3 = tvTopic3;
    this.tvTopic4 = tvTopic4;
    this.tvTopic5 = tvTopic5;
    this.tvUnit = tvUnit;
    this.tvWeekday1 = tvWeekday1;
    this.tvWeekday2 = tvWeekday2;
    this.tvWeekday3 = tvWeekday3;
    this.tvWeekday4 = tvWeekday4;
    this.tvWeekday5 = tvWeekday5;
    this.viewElectionCartogram = viewElectionCartogram;
    this.viewHolder = viewHolder;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsStyleDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsStyleDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_style_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsStyleDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.about;
      TextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.action_manage_city;
      View actionManageCity = ViewBindings.findChildViewById(rootView, id);
      if (actionManageCity == null) {
        break missingId;
      }

      id = R.id.acton_follow;
      View actonFollow = ViewBindings.findChildViewById(rootView, id);
      if (actonFollow == null) {
        break missingId;
      }

      id = R.id.av;
      View av = ViewBindings.findChildViewById(rootView, id);
      if (av == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.biographies;
      FrameLayout biographies = ViewBindings.findChildViewById(rootView, id);
      if (biographies == null) {
        break missingId;
      }

      id = R.id.boarder;
      View boarder = ViewBindings.findChildViewById(rootView, id);
      if (boarder == null) {
        break missingId;
      }

      id = R.id.btn_alarm;
      TextView btnAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarm == null) {
        break missingId;
      }

      id = R.id.btn_no;
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_vote;
      CardView cardVote = ViewBindings.findChildViewById(rootView, id);
      if (cardVote == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.decelerate;
      TextView decelerate = ViewBindings.findChildViewById(rootView, id);
      if (decelerate == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      View dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.hot_comment_view;
      View hotCommentView = ViewBindings.findChildViewById(rootView, id);
      if (hotCommentView == null) {
        break missingId;
      }

      id = R.id.item_view_weather5;
      View itemViewWeather5 = ViewBindings.findChildViewById(rootView, id);
      if (itemViewWeather5 == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_vote;
      ImageView ivVote = ViewBindings.findChildViewById(rootView, id);
      if (ivVote == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.iv_weather1;
      ImageView ivWeather1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather1 == null) {
        break missingId;
      }

      id = R.id.iv_weather2;
      ImageView ivWeather2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather2 == null) {
        break missingId;
      }

      id = R.id.iv_weather3;
      ImageView ivWeather3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather3 == null) {
        break missingId;
      }

      id = R.id.iv_weather4;
      ImageView ivWeather4 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather4 == null) {
        break missingId;
      }

      id = R.id.iv_weather5;
      ImageView ivWeather5 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather5 == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.local_service_list;
      RecyclerView localServiceList = ViewBindings.findChildViewById(rootView, id);
      if (localServiceList == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.news_image;
      ImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_image_top;
      ImageView newsImageTop = ViewBindings.findChildViewById(rootView, id);
      if (newsImageTop == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.profession;
      TextView profession = ViewBindings.findChildViewById(rootView, id);
      if (profession == null) {
        break missingId;
      }

      id = R.id.rebind;
      View rebind = ViewBindings.findChildViewById(rootView, id);
      if (rebind == null) {
        break missingId;
      }

      id = R.id.rv_shorts;
      RecyclerView rvShorts = ViewBindings.findChildViewById(rootView, id);
      if (rvShorts == null) {
        break missingId;
      }

      id = R.id.schedule_name;
      TextView scheduleName = ViewBindings.findChildViewById(rootView, id);
      if (scheduleName == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.sub1;
      View sub1 = ViewBindings.findChildViewById(rootView, id);
      if (sub1 == null) {
        break missingId;
      }

      id = R.id.sub2;
      View sub2 = ViewBindings.findChildViewById(rootView, id);
      if (sub2 == null) {
        break missingId;
      }

      id = R.id.sub3;
      View sub3 = ViewBindings.findChildViewById(rootView, id);
      if (sub3 == null) {
        break missingId;
      }

      id = R.id.sub4;
      View sub4 = ViewBindings.findChildViewById(rootView, id);
      if (sub4 == null) {
        break missingId;
      }

      id = R.id.sub5;
      View sub5 = ViewBindings.findChildViewById(rootView, id);
      if (sub5 == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.tags;
      RecyclerView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.top_view_big;
      View topViewBig = ViewBindings.findChildViewById(rootView, id);
      if (topViewBig == null) {
        break missingId;
      }

      id = R.id.top_view_small2;
      View topViewSmall2 = ViewBindings.findChildViewById(rootView, id);
      if (topViewSmall2 == null) {
        break missingId;
      }

      id = R.id.top_view_small3;
      View topViewSmall3 = ViewBindings.findChildViewById(rootView, id);
      if (topViewSmall3 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_hight_temp1;
      TextView tvHightTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHightTemp1 == null) {
        break missingId;
      }

      id = R.id.tv_hight_temp2;
      TextView tvHightTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHightTemp2 == null) {
        break missingId;
      }

      id = R.id.tv_hight_temp3;
      TextView tvHightTemp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHightTemp3 == null) {
        break missingId;
      }

      id = R.id.tv_hight_temp4;
      TextView tvHightTemp4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHightTemp4 == null) {
        break missingId;
      }

      id = R.id.tv_hight_temp5;
      TextView tvHightTemp5 = ViewBindings.findChildViewById(rootView, id);
      if (tvHightTemp5 == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_low_temp1;
      TextView tvLowTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTemp1 == null) {
        break missingId;
      }

      id = R.id.tv_low_temp2;
      TextView tvLowTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTemp2 == null) {
        break missingId;
      }

      id = R.id.tv_low_temp3;
      TextView tvLowTemp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTemp3 == null) {
        break missingId;
      }

      id = R.id.tv_low_temp4;
      TextView tvLowTemp4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTemp4 == null) {
        break missingId;
      }

      id = R.id.tv_low_temp5;
      TextView tvLowTemp5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTemp5 == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic1;
      TextView tvTopic1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic1 == null) {
        break missingId;
      }

      id = R.id.tv_topic2;
      TextView tvTopic2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic2 == null) {
        break missingId;
      }

      id = R.id.tv_topic3;
      TextView tvTopic3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic3 == null) {
        break missingId;
      }

      id = R.id.tv_topic4;
      TextView tvTopic4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic4 == null) {
        break missingId;
      }

      id = R.id.tv_topic5;
      TextView tvTopic5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic5 == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_weekday1;
      TextView tvWeekday1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday1 == null) {
        break missingId;
      }

      id = R.id.tv_weekday2;
      TextView tvWeekday2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday2 == null) {
        break missingId;
      }

      id = R.id.tv_weekday3;
      TextView tvWeekday3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday3 == null) {
        break missingId;
      }

      id = R.id.tv_weekday4;
      TextView tvWeekday4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday4 == null) {
        break missingId;
      }

      id = R.id.tv_weekday5;
      TextView tvWeekday5 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday5 == null) {
        break missingId;
      }

      id = R.id.view_election_cartogram;
      View viewElectionCartogram = ViewBindings.findChildViewById(rootView, id);
      if (viewElectionCartogram == null) {
        break missingId;
      }

      id = R.id.view_holder;
      View viewHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ItemNewsStyleDefaultBinding((ConstraintLayout) rootView, about, actionManageCity, actonFollow, av, avatar, biographies, boarder, btnAlarm, btnNo, btnYes, card, cardVote, cl, container, day, decelerate, desc, dotsIndicator, hotCommentView, itemViewWeather5, ivCover, ivVote, ivWeather, ivWeather1, ivWeather2, ivWeather3, ivWeather4, ivWeather5, list, localServiceList, month, name, newsImage, newsImageTop, newsTitle, profession, rebind, rvShorts, scheduleName, status, sub1, sub2, sub3, sub4, sub5, summary, tags, topViewBig, topViewSmall2, topViewSmall3, tvDesc, tvHightTemp1, tvHightTemp2, tvHightTemp3, tvHightTemp4, tvHightTemp5, tvLocation, tvLowTemp1, tvLowTemp2, tvLowTemp3, tvLowTemp4, tvLowTemp5, tvMediaName, tvName, tvTemp, tvTime, tvTitle, tvTopic1, tvTopic2, tvTopic3, tvTopic4, tvTopic5, tvUnit, tvWeekday1, tvWeekday2, tvWeekday3, tvWeekday4, tvWeekday5, viewElectionCartogram, viewHolder, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
