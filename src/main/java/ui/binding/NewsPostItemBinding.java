/*
 * Inflates the item_nor_post_default layout and binds the root ConstraintLayout plus fourteen of
 * its children into final fields. inflate does the whole job in one pass. It inflates without
 * attaching, then looks each required id up in a fixed order and stops at the first one that is
 * absent, turning that id into a resource name for a NullPointerException. The constructor is
 * reached only when every lookup succeeds, so callers get either a complete binding or an
 * exception.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.CoverImageView;
import com.telrenia.android.localnews.widget.NewListItemTopView;
import com.telrenia.android.localnews.widget.interaction.InteractionHotCommentView;
import com.telrenia.android.localnews.widget.post.QuoteNewsView;
import com.telrenia.android.localnews.widget.post.QuoteVideoView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class NewsPostItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CardView cardListImgContent;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final ConstraintLayout clQuote;

  @NonNull
  public final CoverImageView coverImage;

  @NonNull
  public final TextView dot;

  /**
   * Its type must match the class declared for hot_comment_view in the layout, or the cast in
   * inflate throws.
   */
  @NonNull
  public final InteractionHotCommentView hotCommentView;

  @NonNull
  public final AppCompatImageView icLocation;

  @NonNull
  public final NewListItemTopView topView;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView timeText;

  /**
   * An AppCompatTextView, unlike the plain TextView fields, matching the cast used for tv_more_img
   * in inflate.
   */
  @NonNull
  public final AppCompatTextView tvMoreImg;

  @NonNull
  public final QuoteNewsView viewQuoteNews;

  @NonNull
  public final QuoteVideoView viewQuoteVideo;

  /**
   * Parameter order must match the argument order in inflate. Several slots share a type, such as
   * the TextViews cityName, dot, newsTitle and timeText, so a swap compiles without error.
   */
  public NewsPostItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CardView cardListImgContent, @NonNull TextView cityName,
      @NonNull ConstraintLayout clQuote, @NonNull CoverImageView coverImage,
      @NonNull TextView dot, @NonNull InteractionHotCommentView hotCommentView,
      @NonNull AppCompatImageView icLocation, @NonNull NewListItemTopView topView,
      @NonNull RecyclerView tagList, @NonNull TextView newsTitle, @NonNull TextView timeText,
      @NonNull AppCompatTextView tvMoreImg, @NonNull QuoteNewsView viewQuoteNews,
      @NonNull QuoteVideoView viewQuoteVideo) {
    this.rootLayout = rootLayout;
    this.cardListImgContent = cardListImgContent;
    this.cityName = cityName;
    this.clQuote = clQuote;
    this.coverImage = coverImage;
    this.dot = dot;
    this.hotCommentView = hotCommentView;
    this.icLocation = icLocation;
    this.topView = topView;
    this.tagList = tagList;
    this.newsTitle = newsTitle;
    this.timeText = timeText;
    this.tvMoreImg = tvMoreImg;
    this.viewQuoteNews = viewQuoteNews;
    this.viewQuoteVideo = viewQuoteVideo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * There is no attach flag: the view is never added to parent, so the caller decides when to
   * attach getRoot(). No separate bind method exists here, so a view inflated elsewhere cannot be
   * bound through this class.
   */
  @NonNull
  public static NewsPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent, when given, only supplies layout parameters for the root; passing false keeps
    // inflate returning the item's own root rather than parent.
    View root = inflater.inflate(R.layout.item_nor_post_default, parent, false);
    int id;
    // id is updated before every lookup, so a break out of this block leaves it naming the first
    // missing view.
    missingId: {
      id = R.id.card_list_img_content;
      // The explicit casts throw ClassCastException when a view exists under the id but has a
      // different type; that failure is separate from the missing-view path below.
      CardView cardListImgContent = (CardView) ViewBindings.findChildViewById(root, id);
      if (cardListImgContent == null) {
        break missingId;
      }

      id = R.id.city_name;
      TextView cityName = (TextView) ViewBindings.findChildViewById(root, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.cl_quote;
      ConstraintLayout clQuote = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (clQuote == null) {
        break missingId;
      }

      // cover_content is bound to the coverImage field.
      id = R.id.cover_content;
      CoverImageView coverContent = (CoverImageView) ViewBindings.findChildViewById(root, id);
      if (coverContent == null) {
        break missingId;
      }

      id = R.id.dot;
      TextView dot = (TextView) ViewBindings.findChildViewById(root, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.hot_comment_view;
      InteractionHotCommentView hotCommentView = (InteractionHotCommentView) ViewBindings.findChildViewById(root, id);
      if (hotCommentView == null) {
        break missingId;
      }

      id = R.id.ic_location;
      AppCompatImageView icLocation = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.layout_location;
      ConstraintLayout layoutLocation = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.like_share_view;
      NewListItemTopView likeShareView = (NewListItemTopView) ViewBindings.findChildViewById(root, id);
      if (likeShareView == null) {
        break missingId;
      }

      id = R.id.list_select_tag;
      RecyclerView listSelectTag = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (listSelectTag == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (newsTitle == null) {
        break missingId;
      }

      // time is bound to the timeText field.
      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(root, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_more_img;
      AppCompatTextView tvMoreImg = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (tvMoreImg == null) {
        break missingId;
      }

      id = R.id.view_big;
      ConstraintLayout viewBig = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (viewBig == null) {
        break missingId;
      }

      id = R.id.view_quote_news;
      QuoteNewsView viewQuoteNews = (QuoteNewsView) ViewBindings.findChildViewById(root, id);
      if (viewQuoteNews == null) {
        break missingId;
      }

      // This is the last lookup; getting past this check means every required id was found.
      id = R.id.view_quote_video;
      QuoteVideoView viewQuoteVideo = (QuoteVideoView) ViewBindings.findChildViewById(root, id);
      if (viewQuoteVideo == null) {
        break missingId;
      }

      // Constructor order maps city_name to cityName, cl_quote to clQuote, ic_location to
      // icLocation, like_share_view to topView and list_select_tag to tagList. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new NewsPostItemBinding((ConstraintLayout) root, cardListImgContent, cityName,
          clQuote, coverContent, dot, hotCommentView, icLocation, likeShareView, listSelectTag,
          newsTitle, time, tvMoreImg, viewQuoteNews, viewQuoteVideo);
    }
    // getResourceName gives the full package:type/name form of id. For example, if dot is missing
    // while all earlier ids are present, the message names dot and the later lookups are never
    // tried.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
