/*
 * Turns a list of NewsModel items (news, posts, ads, weather, election, missing-person and
 * earthquake cards) into RecyclerView rows. getItemViewType maps each model subclass to a layout
 * id; for news and posts the stored browse mode and the cover or quote state also count.
 * onCreateViewHolder builds the holder for that id, often by looking up each child view by hand.
 * The full onBindViewHolder casts the holder back and fills it, and the payload overload does
 * partial refreshes. An AdExposureTracker and the pendingActions list carry ad state between
 * calls: attach reports exposure, resume and pause switch tracking, and ad holders register
 * callbacks that recycling runs again.
 */
package app.news.adapter

import com.telrenia.android.localnews.ui.dialog.ElectionScheduleSubscriptionDialog
import androidx.viewbinding.ViewBindings

import actions.ClickAction
import app.loadmore.ClickEventType
import ad.control.AdController
import ad.control.AdExposureTracker
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.detail.ItemBindingHolder
import app.detail.PersonBindingHolder
import app.detail.ClickAction as PersonClickAction
import app.location.CityLocator
import app.news.detail2.HistoryTodayViewHolder
import app.news.detail2.NewsDetailHeaderHolder
import app.news.detail2.SmallNewsDetailViewHolder
import app.ui.adapter.BoundViewHolder
import app.ui.adapter.CardViewHolder
import app.ui.adapter.ItemViewHolder
import app.ui.adapter.LoadStateViewHolder
import app.ui.adapter.ClickListener as WeatherClickListener
import app.util5.BlockUserHelper
import app.util5.DateUtils
import app.util5.LogUtils
import app.util5.UpEventUtils
import app.util5.debouncedClickListener
import app.util5.dp2px
import app.util5.loadNewsCoverImage as loadNewsCover
import app.widget2.MultiActionClickListener
import app.widget2.RoundedIconDrawable
import app.widget2.TextPromptView
import app.news.detail.ClickActionListener as CardClickListener
import com.airbnb.lottie.LottieAnimationView
import com.applovin.impl.FeedClickListener
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.home.news.NestedScrollableHost
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.telrenia.android.localnews.widget.AvatarView
import com.telrenia.android.localnews.widget.ElectionCartogramView
import com.telrenia.android.localnews.widget.HRecyclerView
import com.telrenia.android.localnews.widget.ItemLocalTopNewsSmallView
import com.telrenia.android.localnews.widget.ItemLocalTopNewsViewBig
import com.telrenia.android.localnews.widget.interaction.InteractionHotCommentView
import app.dao.ActionLambda as BannerClickAction
import common.RootClickAction
import app.dao.CallbackDispatcher as SourceClickAction
import app.dao.UiActionFunction as TopicClickAction
import app.util5.dpToPx
import ui.binding.EarthquakeItemBinding as EarthquakeInfoBinding
import ui.binding.FourCardBinding
import ui.binding.ItemAdStyleCardBinding
import ui.binding.ItemAdStyleNormalBinding
import ui.binding.ItemBottomCommonBinding
import ui.binding.ItemBottomElectionScheduleBinding
import ui.binding.ItemBottomMoreBinding
import ui.binding.TitledListBinding as ItemEarthquakeBinding
import ui.binding.SectionListBinding as ItemEarthquakeInfoDetialBinding
import ui.binding.NestedContainerBinding as ItemEarthquakeLastBinding
import ui.binding.HeaderContentBinding as ItemEarthquakeNorBinding
import ui.binding.ItemEarthquakeTitleBinding
import ui.binding.ItemElectionBannerBinding
import ui.binding.ItemElectionCandidateBiographyBinding
import ui.binding.ItemElectionCandidateDetailBinding
import ui.binding.ItemElectionCandidateH2hBinding
import ui.binding.ItemElectionCandidateSummaryBinding
import ui.binding.ElectionDiscussItemBinding as ItemElectionDiscussBinding
import ui.binding.ItemElectionSchedule2Binding
import ui.binding.ItemElectionScheduleTodayBinding
import ui.binding.ItemElectionVoteResultBinding
import ui.binding.FollowMediasHeaderBinding as ItemFollowMediasHeaderBinding
import ui.binding.ItemForyouLableBinding
import ui.binding.ItemForyouLocationBinding
import ui.binding.ItemHotEventBinding
import ui.binding.ItemLocalTopLocationWeatherBinding
import ui.binding.ItemLocalTopNewsBinding
import ui.binding.ItemMissingChildBinding
import ui.binding.ItemMissingPersonBinding
import ui.binding.ItemNewsDetailStyleBinding
import ui.binding.NewsDetailCompactItemBinding as ItemNewsDetailStyleCompactBinding
import ui.binding.NewsDetailSmallItemBinding as ItemNewsDetailStyleSmallBinding
import ui.binding.TagsHolderBinding as ItemNewsHotKeyHolderBinding
import ui.binding.ItemNewsStyleCardBinding
import ui.binding.NewsCardBinding2 as ItemNewsStyleCompactBinding
import ui.binding.ItemNewsStyleDefaultBinding
import ui.binding.HotCommentItemBinding as ItemNewsStyleSmallBinding
import ui.binding.NewsStyleNormalBinding as ItemNewsStylelNormalBinding
import ui.binding.NewsPostItemBinding as ItemNorPostDefaultBinding
import ui.binding.ItemRecommendedTopicsBinding
import ui.binding.ShortsVideoItemBinding as ItemShortsVideoBinding
import ui.binding.HorizontalListBinding as LocalHeaderBinding
import ui.binding.TextOnlyBinding4 as LocalHintMoreCityBinding
import ui.binding.NewsForyouTopNewsListBinding
import ui.binding.WeatherHeaderBinding
import election.holder.CandidateDetailViewHolder
import election.holder.ElectionCandidateH2hHolder
import election.holder.ElectionCandidateSummaryHolder
import election.holder.ElectionCardAltViewHolder
import election.holder.ElectionCardViewHolder
import election.holder.ElectionOptionViewHolder
import election.holder.ElectionPostViewHolder
import election.holder.EmptyViewHolder
import election.holder.ScheduleClickAction
import app.callbacks.ClickHandler as FollowClickAction
import app.callbacks.CallbackDispatcher4 as HolderClickAction
import me.relex.circleindicator.CircleIndicator3
import actions.ClickAction as ChildClickAction
import news.holder.AdViewHolder
import news.holder.NormalAdViewHolder
import news.holder.ClickHolder
import news.holder.LabelItemHolder
import news.holder.CompactNewsViewHolder
import news.holder.DefaultNewsViewHolder
import news.holder.EarthquakeDetailViewHolder
import news.holder.EarthquakeItemViewHolder
import news.holder.EarthquakeListHolder
import news.holder.EarthquakeNewViewHolder
import news.holder.EmptyNewsViewHolder
import news.holder.ForyouLocationClickListener
import news.holder.InteractionCallback as HotCommentCallback
import news.holder.ZalneLixViewHolder
import news.holder.HotKeyHolder
import news.holder.ImpressionHolder
import news.holder.ItemListHolder as LocalTopHolder
import news.holder.LocationViewHolder
import news.holder.MultiClickListener
import news.holder.NewsCardHolder
import news.holder.NewsItemHolder
import news.holder.NewsViewHolder
import news.holder.NormalNewsViewHolder
import news.holder.NorPostItemHolder
import news.holder.PlaceholderItemHolder
import news.holder.PlaceholderViewHolder
import news.holder.NewsClickAction as ScheduleItemClickAction
import news.holder.SimpleItemHolder
import news.holder.TopLocationWeatherHolder
import ui.home.holder.FollowMediaViewHolder
import java.util.TimeZone

/**
 * Extends ListAdapter with NewsDiffCallback, so submitList compares the new list with the current
 * one and every position is read back through getItem. Most holders receive the two callbacks as
 * given; holders whose constructors take nullable parameters get the cast getters further down.
 * from goes to the shorts holder and becomes the page type of election discussion holders. Most
 * branches inflate with the adapter's context, and a few use parent.context instead.
 */
class NewsFeedAdapter(
    val context: Context,
    val onClickLister: (View, Any, ClickEventType) -> Unit,
    val onFailLoadImage: (View, Any, ClickEventType) -> Unit,
    val from: String
) : ListAdapter<NewsModel, RecyclerView.ViewHolder>(
    NewsDiffCallback()
) {

    /**
     * Set in onAttachedToRecyclerView. Only resumeNativeAds reads it, to ask the layout manager
     * which positions are on screen. While it is null that check is skipped, and the method goes
     * straight to the visible test. Nothing in this class sets it back to null.
     */
    var recyclerView: RecyclerView? = null

    /** The city the local pages show in this feed, set when their views are built. */
    var cityName = ""
    var cityId = ""

    /** The two callbacks as the holders declare them, which may hand them null values. */
    @Suppress("UNCHECKED_CAST")
    private val anyClick get() = onClickLister as (View?, Any?, ClickEventType?) -> Unit
    @Suppress("UNCHECKED_CAST")
    private val anyFailLoadImage get() = onFailLoadImage as (View?, Any?, ClickEventType?) -> Unit
    /**
     * onCreateViewHolder fills this with one callback for each ad holder it builds: the adCallback
     * value for normal ads, and a wrapper that calls adListener for card ads. runPendingActions
     * invokes them in creation order. Nothing in this class removes entries, so the list grows
     * with every ad holder created, and each call runs all of them again.
     */
    val pendingActions = arrayListOf<() -> Unit>()
    /**
     * Read only together with searchQuery. It has no effect on binding while the query is empty.
     */
    var currentTag: String = ""
    /**
     * When non-empty, the full bind passes it with currentTag to DefaultNewsViewHolder and
     * CompactNewsViewHolder for CommonNewsItem rows. An empty query picks the shorter bind calls,
     * so clearing it and rebinding returns rows to their normal form.
     */
    var searchQuery: String = ""
    /**
     * Shared by every holder of this adapter. onViewAttachedToWindow reports each attached item to
     * it, resumeNativeAds and pauseNativeAds flip its enabled flag, and submitList and
     * resumeNativeAds reset its position fields. Its constructor argument "list" is fixed for
     * every instance of this adapter.
     */
    val impressionTracker = AdExposureTracker("list")
    var cachedPosition = -1

    /**
     * Hands the list to ListAdapter, then clears the tracker's lastPositionId right away.
     * ListAdapter may still be diffing in the background when the reset happens, so the reset
     * always comes before the new rows appear. Only this one-argument overload does the reset;
     * submitList with a commit callback is inherited unchanged.
     */
    override fun submitList(list: MutableList<NewsModel>?) {
        super.submitList(list)
        impressionTracker.lastPositionId = ""
    }

    /**
     * Invokes every stored callback in the order onCreateViewHolder added it. An empty list does
     * nothing. The callers decide when this runs; since the list is kept, calling this twice runs
     * each callback twice.
     */
    fun runPendingActions() {
        for (action in pendingActions) {
            action.invoke()
        }
    }

    /**
     * Turns exposure tracking back on and resets the tracker's lastPosition to -1. If an ad
     * position was reported earlier, that row is rebound with the "resumeNative" payload. The
     * method stops if that position is on screen; otherwise, when visible is false, it lowers the
     * AdController insert count. Example: reported 7 with rows 3 to 9 visible returns early.
     * Reported 12 with the same range and visible false decrements the count.
     */
    fun resumeNativeAds(visible: Boolean) {
        impressionTracker.enabled = true
        impressionTracker.lastPosition = -1
        // Read once, before the rebind and the range check, so both steps below use the same
        // position.
        val lastCacheReportedPosition = impressionTracker.lastReportedPosition
        // A value of -1 means no ad position has been reported, so no rebind is requested. The
        // visibility test below still runs with -1.
        if (lastCacheReportedPosition != -1) {
            // Because this call carries a payload, the rebind goes through the three-argument
            // onBindViewHolder. For AdItem and AdCardItem rows that reloads the ad rather than
            // redrawing the whole row.
            notifyItemChanged(lastCacheReportedPosition, "resumeNative")
        }
        recyclerView?.let {
            val layoutManager = it.layoutManager
            if (layoutManager != null) {
                // GridLayoutManager extends LinearLayoutManager, so both branches call the same
                // two methods. Any other layout manager, or none, skips the range check and falls
                // through to the visible test.
                if (layoutManager is GridLayoutManager) {
                    val first = layoutManager.findFirstVisibleItemPosition()
                    val last = layoutManager.findLastVisibleItemPosition()
                    // Both find methods return -1 (RecyclerView.NO_POSITION) when nothing is laid
                    // out. The range is then -1..-1, so a reported position of -1 also returns
                    // early here.
                    if (lastCacheReportedPosition in first..last) {
                        return
                    }
                } else if (layoutManager is LinearLayoutManager) {
                    val first = layoutManager.findFirstVisibleItemPosition()
                    val last = layoutManager.findLastVisibleItemPosition()
                    if (lastCacheReportedPosition in first..last) {
                        return
                    }
                }
            }
        }
        // Reached only when the reported position is outside the visible range or no range could
        // be read. With visible true nothing more happens; with false the count is lowered once
        // per call, with the message "native not attach window".
        if (!visible) {
            AdController.decrementInsertCount("native not attach window")
        }
    }

    /**
     * Returns a layout resource id as the view type, and onCreateViewHolder switches on the same
     * ids to build the holder. The browse mode is read from BrowserModeActivity.ModeStore on every
     * call, so all branches below see one value and a changed mode applies to the next rows asked
     * about. Any model without a branch gets 0. onCreateViewHolder's else branch turns 0 into a
     * DefaultNewsViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val browserMode = BrowserModeActivity.ModeStore.loadMode()
        val data = getItem(position)
        return when (data) {
            is NewsModel.CommonNewsItem -> {
                // Editor's-choice items always use the default style, whatever the mode. Otherwise
                // mode 2 forces the compact style, and any other mode uses the default style only
                // when the news has a cover. Examples: mode 1 with a cover gives
                // item_news_style_default, mode 1 without one gives item_news_style_compact, and
                // mode 2 gives compact even with a cover.
                if (data.subNewTypeEnum == NewsModel.SubNewTypeEnum.EDITOR_CHOICE) {
                    R.layout.item_news_style_default
                } else if (browserMode == 2) {
                    R.layout.item_news_style_compact
                } else {
                    if (data.news.hasCover()) {
                        R.layout.item_news_style_default
                    } else {
                        R.layout.item_news_style_compact
                    }
                }
            }

            is NewsModel.AdItem -> R.layout.item_ad_style_normal
            is NewsModel.ForyouElectionBannerItem -> R.layout.item_election_banner
            is NewsModel.BottomItem -> R.layout.item_bottom_common
            is NewsModel.BottomMoreItem -> R.layout.item_bottom_more
            is NewsModel.FollowMediaItem -> R.layout.item_follow_medias_header
            is NewsModel.WeatherHeaderItem -> R.layout.news_header_weather
            is NewsModel.LocalHeaderItem -> R.layout.local_header
            is NewsModel.ExpandItem -> R.layout.item_local_expand
            is NewsModel.ForyouLocationItem -> R.layout.item_foryou_location
            is NewsModel.LableItem -> R.layout.item_foryou_lable
            is NewsModel.HotSearchTermItem -> R.layout.item_news_hot_key_holder
            is NewsModel.ElectionScheduleItem -> R.layout.item_election_schedule
            is NewsModel.ForyouElectionScheduleItem -> R.layout.item_election_schedule_today
            is NewsModel.ShortsVideoItem -> R.layout.item_shorts_video
            is NewsModel.ElectionScheduleBottomItem -> R.layout.item_bottom_election_schedule
            is NewsModel.ElectionCandidateSummary -> R.layout.item_election_candidate_summary
            is NewsModel.ElectionCandidateH2hModel -> R.layout.item_election_candidate_h2h
            is NewsModel.ElectionVoteResultModel -> R.layout.layout_election_cartogram
            is NewsModel.ElectionSingleCandidateItem -> R.layout.item_election_candidate_detail
            is NewsModel.ElectionDiscussItem -> R.layout.item_election_discuss
            is NewsModel.NorPostItem -> if (browserMode == 2) {
                // Posts use the compact news layout only in mode 2, and only when
                // getRealPostContent returns content whose quoteId is empty. TextUtils.isEmpty is
                // also true for null. Null content, a non-empty quoteId, or any other mode keeps
                // item_nor_post_default. Example: mode 2 with an empty quoteId gives compact, and
                // mode 2 with a quoteId of "42" gives the post layout.
                val p = data.news.getRealPostContent()
                if (p != null) {
                    if (TextUtils.isEmpty(p.quoteId)) {
                        R.layout.item_news_style_compact
                    } else {
                        R.layout.item_nor_post_default
                    }
                } else {
                    R.layout.item_nor_post_default
                }
            } else {
                R.layout.item_nor_post_default
            }

            is NewsModel.LocalHintMoreCityItem -> R.layout.local_hint_more_city
            is NewsModel.LocalTopHeaderItem -> R.layout.item_local_top_news
            is NewsModel.CommonSmallItem -> R.layout.item_news_stylel_normal
            is NewsModel.RecommendSubjectItem -> R.layout.item_recommended_topics
            is NewsModel.ForyouTopNewsListItem -> R.layout.news_foryou_top_news_list
            is NewsModel.LocalTopLocationWeatherItem -> R.layout.item_local_top_location_weather
            is NewsModel.PersonDetail -> R.layout.item_missing_person
            is NewsModel.ChildDetail -> R.layout.item_missing_child
            is NewsModel.CardNewsItem -> R.layout.item_news_style_card
            is NewsModel.AdCardItem -> R.layout.item_ad_style_card
            is NewsModel.EarthquakeItem -> R.layout.item_earthquake
            is NewsModel.EarthquakeTitleItem -> R.layout.item_earthquake_title
            is NewsModel.EarthquakeNorItem -> R.layout.item_earthquake_nor
            is NewsModel.EarthquakeLastItem -> R.layout.item_earthquake_last
            is NewsModel.EarthquakeDetailItem -> R.layout.item_earthquake_info_detial
            is NewsModel.ZalneLixNewsItem -> R.layout.item_hot_event
            else -> 0
        }
    }

    /**
     * Only sets the tracker's enabled flag to false.
     */
    fun pauseNativeAds() {
        impressionTracker.enabled = false
    }

    /**
     * Keeps the RecyclerView so resumeNativeAds can read its layout manager later. The super call
     * runs first, as the framework expects.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Full bind: reads the item, matches its model class, casts the holder to the type
     * onCreateViewHolder built for that model's layout, and fills it. A mismatched cast throws
     * ClassCastException, so a new model must agree in getItemViewType, onCreateViewHolder and
     * here. AdItem, AdCardItem, BottomItem and ElectionScheduleBottomItem have no branch here.
     * They keep their created views, and the ads are bound only in the payload overload.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val data = getItem(position)) {
            is NewsModel.CommonNewsItem -> {
                // The holder type picks the bind call, so CommonNewsItem works with the detail
                // holders as well as the two feed holders. A holder of any other type is left as
                // it is.
                when (holder) {

                    is NewsDetailHeaderHolder -> {
                        holder.bind(data.news)
                    }

                    is SmallNewsDetailViewHolder -> {
                        holder.bindNews(data.news)
                    }

                    is HistoryTodayViewHolder -> {
                        holder.bind(data.news)
                    }

                    is DefaultNewsViewHolder -> {
                        // A non-empty searchQuery adds the query and currentTag to the bind. The
                        // sub type is passed either way, so editor's-choice rows keep their
                        // variant during a search.
                        if (!TextUtils.isEmpty(searchQuery)) {
                            holder.bind(
                                data.news,
                                data.subNewTypeEnum,
                                searchQuery,
                                currentTag
                            )
                        } else {
                            holder.bind(data.news, data.subNewTypeEnum)
                        }
                    }

                    is NewsViewHolder -> {
                        holder.bindNews(data.news)
                    }

                    is CompactNewsViewHolder -> {
                        if (!TextUtils.isEmpty(searchQuery)) {
                            holder.bind(
                                data.news,
                                searchQuery,
                                currentTag
                            )
                        } else {
                            holder.bind(data.news)
                        }
                    }
                }
            }

            is NewsModel.ForyouElectionBannerItem -> {
                // The banner always shows the bundled en_vote_big_banner drawable, not an image
                // from the item. The corner radius is dpToPx(6.0f) truncated by toInt, so any
                // fraction of a pixel is dropped.
                val bannerHolder = holder as NewsCardHolder
                val binding = bannerHolder.binding
                Glide.with(binding.ivVote)
                    .`as`(Drawable::class.java)
                    .load(R.drawable.en_vote_big_banner)
                    .transform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(dpToPx(6.0f).toInt()))
                    .into(binding.ivVote)
                // The whole card clicks through BannerClickAction with code 3, the holder and this
                // item. The listener is set again on each bind.
                binding.cardVote.debouncedClickListener(BannerClickAction(3, bannerHolder, data))
            }

            is NewsModel.HintHeadItem -> {
                holder as EmptyNewsViewHolder
                // The hint header has no view to show the text in, so this always ends in the log.
                try {
                    throw NullPointerException()
                } catch (e: Throwable) {
                    LogUtils.error("NewsHintHeaderViewHolder", e)
                }
            }

            is NewsModel.FollowMediaItem -> {
                val viewHolder = holder as FollowMediaViewHolder
                viewHolder.bindMediaItem(data)
            }

            is NewsModel.WeatherHeaderItem -> {
                // Current conditions come from weatherInfo and the forecast from list, and either
                // may be null. A null weatherInfo leaves the main icon as it was and sets the
                // temperature text to null.
                val weatherHolder = holder as CardViewHolder
                val weatherInfo = data.weatherInfo
                val list = data.list
                // expanded belongs to the holder, so Home_Position_Show is logged the first time
                // each holder instance is bound, not on every bind or every scroll back.
                if (!weatherHolder.expanded) {
                    UpEventUtils.logSimpleEvent("Home_Position_Show")
                    weatherHolder.expanded = true
                }
                val binding = weatherHolder.binding
                if (weatherInfo != null) {
                    val resId = weatherInfo.resId
                    // 0 is never a valid Android resource id, so setImageResource is skipped and
                    // the view keeps its previous image.
                    if (resId != 0) {
                        binding.ivWeather.setImageResource(resId)
                    }
                }
                // The unit text comes from WeatherConst.unit on every bind, independent of the
                // item, so a unit change shows on the next bind.
                binding.tvUnit.text = WeatherConst.unit
                binding.tvTemp.text = weatherInfo?.main?.tempDes
                val root = binding.root
                // A click on the whole header goes to the holder's WeatherClickListener with code
                // 0. It is replaced on every bind.
                root.setOnClickListener(WeatherClickListener(weatherHolder, 0))
                // The fifth forecast column shows only when at least five entries arrive; four
                // entries hide it, and six keep it shown. An empty or null list leaves that
                // column's visibility as it was.
                if (!list.isNullOrEmpty()) {
                    binding.itemViewWeather5.visibility =
                        if (list.size >= 5) View.VISIBLE else View.GONE
                }
                // The entries are copied and walked with a manual index. Indices 0 to 4 each fill
                // one column: weekday, high, low after a "/" and icon. Entries from index 5 on
                // match no branch and change nothing. The weekday and icon are set only when their
                // resource ids are non-zero. Example: seven entries fill five columns and ignore
                // the last two.
                val weatherList = ArrayList<WeatherInfo>()
                if (list != null) {
                    weatherList.addAll(list)
                    var index = 0
                    for (info in weatherList) {
                        when (index) {
                            0 -> {
                                if (info.showWeekDayResId != 0) {
                                    binding.tvWeekday1.text =
                                        root.context.getString(info.showWeekDayResId)
                                }
                                binding.tvHightTemp1.text = info.main?.maxTempDes
                                binding.tvLowTemp1.text = "/" + info.main?.minTempDes
                                if (info.resId != 0) {
                                    binding.ivWeather1.setImageResource(info.resId)
                                }
                            }

                            1 -> {
                                if (info.showWeekDayResId != 0) {
                                    binding.tvWeekday2.text =
                                        root.context.getString(info.showWeekDayResId)
                                }
                                binding.tvHightTemp2.text = info.main?.maxTempDes
                                binding.tvLowTemp2.text = "/" + info.main?.minTempDes
                                if (info.resId != 0) {
                                    binding.ivWeather2.setImageResource(info.resId)
                                }
                            }

                            2 -> {
                                if (info.showWeekDayResId != 0) {
                                    binding.tvWeekday3.text =
                                        root.context.getString(info.showWeekDayResId)
                                }
                                binding.tvHightTemp3.text = info.main?.maxTempDes
                                binding.tvLowTemp3.text = "/" + info.main?.minTempDes
                                if (info.resId != 0) {
                                    binding.ivWeather3.setImageResource(info.resId)
                                }
                            }

                            3 -> {
                                if (info.showWeekDayResId != 0) {
                                    binding.tvWeekday4.text =
                                        root.context.getString(info.showWeekDayResId)
                                }
                                binding.tvHightTemp4.text = info.main?.maxTempDes
                                binding.tvLowTemp4.text = "/" + info.main?.minTempDes
                                if (info.resId != 0) {
                                    binding.ivWeather4.setImageResource(info.resId)
                                }
                            }

                            // Fifth column. With exactly five entries this is the last branch that
                            // runs, and the size check above has made the column visible.
                            4 -> {
                                if (info.showWeekDayResId != 0) {
                                    binding.tvWeekday5.text =
                                        root.context.getString(info.showWeekDayResId)
                                }
                                binding.tvHightTemp5.text = info.main?.maxTempDes
                                binding.tvLowTemp5.text = "/" + info.main?.minTempDes
                                if (info.resId != 0) {
                                    binding.ivWeather5.setImageResource(info.resId)
                                }
                            }
                        }
                        index++
                    }
                }
            }

            is NewsModel.LocalHeaderItem -> {
                // The header is configured only when the item's list is non-null. A null list
                // leaves the horizontal list as an earlier bind set it up.
                val viewHolder = holder as ItemViewHolder
                val list = data.list
                if (list != null) {
                    val binding = viewHolder.binding
                    val decoration = viewHolder.spacing
                    // Removing before adding keeps exactly one copy of the holder's spacing
                    // decoration. RecyclerView accepts the same decoration twice, so adding it on
                    // every bind would stack the spacing.
                    binding.horizontalList.removeItemDecoration(decoration)
                    binding.horizontalList.addItemDecoration(decoration)
                    // A new horizontal LinearLayoutManager (orientation 0, not reversed), built on
                    // the application base context, replaces the previous one on every bind.
                    binding.horizontalList.layoutManager =
                        LinearLayoutManager(NewsApplication.BaseContext, 0, false)
                    // The holder's clickAdapter is installed even when it is null. When present,
                    // its services list is cleared and refilled with the item's list, and
                    // notifyDataSetChanged redraws every row, since no finer change is computed.
                    val serviceAdapter = viewHolder.clickAdapter
                    binding.horizontalList.adapter = serviceAdapter
                    if (serviceAdapter != null) {
                        val services = serviceAdapter.services
                        services.clear()
                        services.addAll(list)
                        serviceAdapter.notifyDataSetChanged()
                    }
                }
            }

            is NewsModel.ExpandItem -> {
                // A full bind always shows the error state with the message "NextPage". The
                // payload overload picks "NextPage", "empty" or the no-network text from the
                // payload string.
                val loadStateViewHolder = holder as LoadStateViewHolder
                val loadState = Exception("NextPage")
                loadStateViewHolder.showLoadState(androidx.paging.LoadState.Error(loadState))
            }

            is NewsModel.BottomMoreItem -> {
                // The whole row clicks through FeedClickListener with this holder and code 3. It
                // is set again on each bind.
                val originalViewHolder = holder as SimpleItemHolder
                originalViewHolder.binding.root.setOnClickListener(FeedClickListener(originalViewHolder, 3))
            }

            is NewsModel.ForyouLocationItem -> {
                // The city name comes from CityLocator at bind time, not from the item, so it
                // follows the current location. The yes button gets a ForyouLocationClickListener
                // with the item, and the no button gets a MultiClickListener with code 0.
                val originalViewHolder = holder as LocationViewHolder
                with(originalViewHolder) {
                    with(binding) {
                        tvCityName.text = CityLocator.getCurrentDisplayName()
                        btnYes.setOnClickListener(
                            ForyouLocationClickListener(
                                originalViewHolder,
                                data
                            )
                        )
                        btnNo.setOnClickListener(
                            MultiClickListener(
                                0,
                                originalViewHolder,
                                data
                            )
                        )
                    }
                }
            }

            is NewsModel.LableItem -> {
                // Each bind installs a new FlexboxLayoutManager (direction 0, FlexDirection.ROW)
                // and a new TagAdapter over a copy of data.list, so the adapter never holds the
                // item's own list. Tag clicks go to the holder's onClickLister.
                val viewHolder = holder as LabelItemHolder
                with(viewHolder) {
                    with(binding) {
                        tags.layoutManager = FlexboxLayoutManager(root.context, 0)
                        val list = ArrayList<TagItem>()
                        list.addAll(data.list)
                        val adapter = TagAdapter(list, viewHolder.onClickLister)
                        tags.adapter = adapter
                    }
                }
            }

            is NewsModel.HotSearchTermItem -> {
                val viewHolder = holder as HotKeyHolder
                viewHolder.bind(data)
            }

            is NewsModel.ElectionScheduleItem -> {
                // The card is disabled for items marked isFromDetail. The description row hides
                // when desc is empty.
                val viewHolder = holder as ElectionCardAltViewHolder
                val scheduleInfo = data.scheduleInfo
                val binding = viewHolder.binding
                binding.card.isEnabled = !data.isFromDetail
                binding.scheduleName.text = scheduleInfo.title
                if (TextUtils.isEmpty(scheduleInfo.desc)) {
                    binding.desc.visibility = View.GONE
                } else {
                    binding.desc.visibility = View.VISIBLE
                    binding.desc.text = scheduleInfo.desc
                }
                val root = binding.root
                // startTime is multiplied by 1000L, so the product is a Long count of milliseconds
                // even if startTime is an Int. Example: 1,700,000,000 seconds becomes
                // 1,700,000,000,000 ms, which an Int could not hold. DateUtils.getMonthResId
                // receives null as its second argument.
                binding.month.text = root.context.getString(
                    DateUtils.getMonthResId(scheduleInfo.startTime * 1000L, null)
                )
                binding.day.text = scheduleInfo.getScheduleDay()
                // An in-progress schedule shows the status text in color c5, and a future one
                // hides it. A schedule that is neither keeps the status view's current visibility
                // and text. If both checks were true, the later GONE would win.
                if (scheduleInfo.isProcess()) {
                    binding.status.visibility = View.VISIBLE
                    binding.status.text = root.context.getString(R.string.App_InProgress)
                    binding.status.setTextColor(root.context.getColor(UiR.color.c5))
                }
                if (scheduleInfo.isFuture()) {
                    binding.status.visibility = View.GONE
                }
                // ScheduleClickAction receives the holder, the schedule info and the item. The
                // listener is set on the card whose enabled state was chosen above.
                binding.card.debouncedClickListener(
                    ScheduleClickAction(viewHolder, scheduleInfo, data)
                )
            }

            is NewsModel.ForyouElectionScheduleItem -> {
                // The first schedule fills the card's own header views. Every later schedule adds
                // an inflated item_election_schedule2 row to container. The container is emptied
                // first, so rows from an earlier bind of this recycled holder do not pile up.
                // Example: three schedules give the header plus two rows.
                val viewHolder = holder as ElectionCardViewHolder
                val binding = viewHolder.binding
                binding.container.removeAllViews()
                data.scheduleInfos.forEachIndexed { index, schedule ->
                    val root = binding.root
                    // After a row is built, return@forEachIndexed works as continue, so only index
                    // 0 reaches the header code below.
                    if (index != 0) {
                        // Inflated with a null parent, so the root's layout_ attributes are not
                        // applied and the row is attached only by addView below. Each required
                        // child is looked up by id. A missing one throws NullPointerException
                        // naming the resource.
                        val view = LayoutInflater.from(root.context)
                            .inflate(R.layout.item_election_schedule2, null, false)
                        val desc = ViewBindings.findChildViewById<android.view.View>(view, R.id.desc) as TextView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.desc)}"
                            )
                        val divider = ViewBindings.findChildViewById<android.view.View>(view, R.id.divider)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.divider)}"
                            )
                        val line = ViewBindings.findChildViewById<android.view.View>(view, R.id.line)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.line)}"
                            )
                        val scheduleName = ViewBindings.findChildViewById<android.view.View>(view, R.id.schedule_name) as TextView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.schedule_name)}"
                            )
                        // The row's root must be a ConstraintLayout; any other root type makes
                        // this cast throw.
                        val itemLayout = view as ConstraintLayout
                        val itemBinding =
                            ItemElectionSchedule2Binding(itemLayout, desc, divider, line, scheduleName)
                        scheduleName.text = schedule.title
                        if (TextUtils.isEmpty(schedule.desc)) {
                            desc.visibility = View.GONE
                        } else {
                            desc.visibility = View.VISIBLE
                            desc.text = schedule.desc
                        }
                        // Each row clicks through ScheduleItemClickAction with code 5, the row's
                        // binding and the card holder.
                        itemLayout.debouncedClickListener(
                            ScheduleItemClickAction(5, itemBinding, viewHolder)
                        )
                        binding.container.addView(itemLayout)
                        return@forEachIndexed
                    }
                    binding.scheduleName.text = schedule.title
                    if (TextUtils.isEmpty(schedule.desc)) {
                        binding.desc.visibility = View.GONE
                    } else {
                        binding.desc.visibility = View.VISIBLE
                        binding.desc.text = schedule.desc
                    }
                    binding.month.text = root.context.getString(
                        DateUtils.getMonthResId(schedule.startTime * 1000L, null)
                    )
                    binding.day.text = schedule.getScheduleDay()
                    // An in-progress schedule shows the status in color c5 and hides the alarm
                    // button. A future one hides both. Any other schedule keeps their current
                    // visibility.
                    if (schedule.isProcess()) {
                        binding.status.visibility = View.VISIBLE
                        binding.btnAlarm.visibility = View.GONE
                        binding.status.text = root.context.getString(R.string.App_InProgress)
                        binding.status.setTextColor(root.context.getColor(UiR.color.c5))
                    }
                    if (schedule.isFuture()) {
                        binding.status.visibility = View.GONE
                        binding.btnAlarm.visibility = View.GONE
                    }
                    // A click anywhere on the card goes to HolderClickAction with code 21. The
                    // alarm button has its own listener below, which does nothing when the context
                    // is not a FragmentActivity, because as? then yields null.
                    root.debouncedClickListener(HolderClickAction(viewHolder, 21))
                    // The alarm opens the schedule's reminder dialog.
                    binding.btnAlarm.debouncedClickListener {
                        (root.context as? androidx.fragment.app.FragmentActivity)?.let { ElectionScheduleSubscriptionDialog().showDialog(it.supportFragmentManager) }
                    }
                }
            }

            is NewsModel.ShortsVideoItem -> {
                // Entries from blocked users are filtered out, using BlockUserHelper.isBlocked(it,
                // false), into a new ArrayList. A null list gives null here, and an empty list is
                // submitted below.
                val viewHolder = holder as ImpressionHolder
                val list = data.list
                val filtered = list?.filterTo(ArrayList()) {
                    !BlockUserHelper.isBlocked(it, false)
                }
                val binding = viewHolder.binding
                // The title is always the App_News_Interested string, looked up with the holder's
                // context.
                binding.titleText.text = viewHolder.context.getString(R.string.App_News_Interested)
                // A new ShortsAdapter is built and installed on every bind. It uses the holder's
                // context, callbacks and from value rather than the adapter's own. submitList runs
                // before the adapter is attached to videoList.
                val shortsAdapter = ShortsAdapter(
                    viewHolder.context,
                    viewHolder.onFailLoadImage,
                    viewHolder.onClickLister,
                    viewHolder.from
                )
                shortsAdapter.submitList(filtered ?: emptyList())
                binding.videoList.adapter = shortsAdapter
            }

            is NewsModel.ElectionCandidateSummary -> {
                val cpt = holder as ElectionCandidateSummaryHolder
                cpt.bindCandidates(data.candidates)
            }

            is NewsModel.ElectionCandidateH2hModel -> {
                val hhl = holder as ElectionCandidateH2hHolder
                hhl.bindCandidates(data.title, data.candidates)
            }

            is NewsModel.ElectionVoteResultModel -> {
                // The whole vote result is drawn by the ElectionCartogramView from data.info.
                val viewHolder = holder as ElectionOptionViewHolder
                viewHolder.binding.viewElectionCartogram.setData(data.info)
            }

            is NewsModel.ElectionSingleCandidateItem -> {
                // Fills the candidate header, follow state and biography lines from data.candidate
                // and data.detail. The date line formats App_Candidate_Date with
                // detail.getDeclaredDes. One RoundedIconDrawable serves as both placeholder and
                // error image for the avatar.
                val viewHolder = holder as CandidateDetailViewHolder
                val candidate = data.candidate
                val detail = data.detail
                val binding = viewHolder.binding
                binding.profession.text = detail.title
                val root = binding.root
                binding.decelerate.text = root.context.getString(
                    R.string.App_Candidate_Date,
                    detail.getDeclaredDes(root.context)
                )
                binding.name.text = candidate.name
                val placeholder = RoundedIconDrawable(root.context)
                Glide.with(binding.avatar)
                    .load(candidate.headImage)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(binding.avatar)
                // The border's stroke color resource comes from the candidate, so it is set on
                // every bind.
                binding.boarder.setStrokeColorResource(candidate.getBorderColor())
                // Both branches set alpha because holders are reused. A candidate that isOut dims
                // the border and avatar to 0.5, and the else branch restores 1.0 so the next
                // candidate does not inherit the dimming.
                if (candidate.isOut()) {
                    binding.boarder.alpha = 0.5f
                    binding.avatar.alpha = 0.5f
                } else {
                    binding.boarder.alpha = 1.0f
                    binding.avatar.alpha = 1.0f
                }
                // The follow state is refreshed from the candidate. The follow card click sends
                // code 7 with the holder and candidate, and the root click sends RootClickAction
                // code 5.
                viewHolder.updateFollowState(candidate)
                root.debouncedClickListener(RootClickAction(5))
                binding.actonFollow.debouncedClickListener(
                    FollowClickAction(7, viewHolder, candidate)
                )
                binding.summary.text = detail.getSummary(root.context)
                binding.about.text = detail.intro
                // biographies is emptied first, so each bind shows only this candidate's lines.
                // Lines that are blank after trim are skipped, and each other line gets a
                // TextPromptView around one inflated biography layout. Example: politicalContent
                // of ["A ", " ", "B"] gives two views showing "A" and "B".
                binding.biographies.removeAllViews()
                for (s in detail.politicalContent()) {
                    if (s.trim().isNotEmpty()) {
                        val itemContext = root.context
                        val biographyView = TextPromptView(itemContext, null, 0)
                        // Inflated with the TextPromptView as parent but attachToRoot false, so
                        // the parent supplies layout params and addView attaches it. The dot
                        // lookup only checks that the view exists; its result is not kept.
                        val view = LayoutInflater.from(itemContext)
                            .inflate(R.layout.item_election_candidate_biography, biographyView, false)
                        biographyView.addView(view)
                        val biography = ViewBindings.findChildViewById<android.view.View>(view, R.id.biography) as TextView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.biography)}"
                            )
                        ViewBindings.findChildViewById<android.view.View>(view, R.id.dot) as ShapeableImageView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(R.id.dot)}"
                            )
                        biographyView.binding =
                            ItemElectionCandidateBiographyBinding(view as ConstraintLayout, biography)
                        biographyView.setShowText(s.trim())
                        binding.biographies.addView(biographyView)
                    }
                }
                // The source line formats App_All_The_Above_Information_Comes_From with
                // detail.source. Its click hands the detail to SourceClickAction with code 14.
                binding.from.text = root.context.getString(
                    R.string.App_All_The_Above_Information_Comes_From,
                    detail.source
                )
                binding.from.debouncedClickListener(SourceClickAction(detail, 14))
            }

            is NewsModel.ElectionDiscussItem -> {
                // pageType is set to this adapter's from before bindNews, so the holder already
                // has it while binding.
                val viewHolder = holder as ElectionPostViewHolder
                viewHolder.pageType = from
                viewHolder.bindNews(data.news)
            }

            is NewsModel.NorPostItem -> {
                // The holder built for the post's view type decides the call. NorPostItemHolder
                // binds with true, and the compact holder chosen in mode 2 uses its plain bind. A
                // NewsViewHolder would use bindNews.
                when (holder) {
                    is NorPostItemHolder -> {
                        holder.bind(data.news, true)
                    }

                    is NewsViewHolder -> {
                        holder.bindNews(data.news)
                    }

                    is CompactNewsViewHolder -> {
                        holder.bind(data.news)
                    }
                }

            }

            is NewsModel.LocalHintMoreCityItem -> {
                // Only binding.text gets a listener. It sends HolderClickAction with code 29.
                val viewHolder = holder as BoundViewHolder
                viewHolder.binding.text.debouncedClickListener(
                    HolderClickAction(viewHolder, 29)
                )
            }

            is NewsModel.LocalTopHeaderItem -> {
                // Blocked entries are filtered out, and the holder's items list is replaced with
                // the result so it matches what is shown. At most three entries appear: the first
                // in the big view, the second and third in small views that hide when missing.
                // Example: two entries show the big view and topViewSmall2 and hide topViewSmall3.
                val viewHolder = holder as LocalTopHolder
                val list = data.list
                val filtered = (list ?: emptyList()).filterTo(ArrayList()) {
                    !BlockUserHelper.isBlocked(it, false)
                }
                val newsList = viewHolder.items
                newsList.clear()
                newsList.addAll(filtered)
                val imageFail = viewHolder.onFailLoadImage
                val itemClick = viewHolder.onClickLister
                val binding = viewHolder.binding
                if (filtered.isNotEmpty()) {
                    val bigView = binding.topViewBig
                    val news = filtered[0]
                    val bigBinding = bigView.binding
                    val tvTop1 = bigBinding.tvTop1
                    // The label's current text is measured with its own Paint, so the indent
                    // follows the label's font and wording. Example: a label 40 px wide, with
                    // dp2px(34) returning 102 px, gives a 142 px indent.
                    val topText = tvTop1.text.toString()
                    val measureText = tvTop1.paint.measureText(topText)
                    // Indent the title so it starts after the "top" label.
                    val indent = (dp2px(34) + measureText).toInt()
                    val title = SpannableString(news.title)
                    // LeadingMarginSpan.Standard(indent, 0) indents only the first line; wrapped
                    // lines start at the left edge, below the label.
                    title.setSpan(LeadingMarginSpan.Standard(indent, 0), 0, title.length, 0)
                    bigBinding.tvTitle.text = title
                    bigBinding.tvMediaName.text = news.mediaName
                    Glide.with(bigBinding.ivMediaIcon)
                        .load(news.mediaIconUrl)
                        .into(bigBinding.ivMediaIcon)
                    // loadNewsCover gets both image views, null as its third argument, the news
                    // and the holder's image-failure callback. The publish time follows a spaced
                    // middle dot, and a click sends code 0 with the news.
                    loadNewsCover(bigBinding.ivNewsImage, bigBinding.ivNewsImageTop, null, news, imageFail)
                    bigBinding.tvPublishTime.text = "  \u00b7  " + news.getPublish(bigView.context)
                    bigBinding.root.setOnClickListener(MultiActionClickListener(0, news, itemClick))
                }
                if (filtered.size > 1) {
                    binding.topViewSmall2.visibility = View.VISIBLE
                    // The small views get their rank numbers, 2 and 3, matching their place after
                    // the big entry.
                    binding.topViewSmall2.bind(filtered[1], 2, itemClick, imageFail)
                } else {
                    binding.topViewSmall2.visibility = View.GONE
                }
                if (filtered.size > 2) {
                    binding.topViewSmall3.visibility = View.VISIBLE
                    binding.topViewSmall3.bind(filtered[2], 3, itemClick, imageFail)
                } else {
                    binding.topViewSmall3.visibility = View.GONE
                }
            }

            is NewsModel.CommonSmallItem -> {
                val viewHolder = holder as NormalNewsViewHolder
                viewHolder.bind(data.news)
            }

            is NewsModel.RecommendSubjectItem -> {
                // An empty list hides the whole row. Otherwise all five slots are hidden, and then
                // the first five topics are shown in order. take(5) keeps the index inside the
                // five slots. Example: three topics show sub1 to sub3 and leave sub4 and sub5
                // hidden, and seven topics show only five.
                val viewHolder = holder as PlaceholderItemHolder
                val list = data.list
                val binding = viewHolder.binding
                if (list.isEmpty()) {
                    binding.root.visibility = View.GONE
                } else {
                    binding.root.visibility = View.VISIBLE
                    val layouts = listOf(
                        binding.sub1,
                        binding.sub2,
                        binding.sub3,
                        binding.sub4,
                        binding.sub5
                    )
                    val topics = listOf(
                        binding.tvTopic1,
                        binding.tvTopic2,
                        binding.tvTopic3,
                        binding.tvTopic4,
                        binding.tvTopic5
                    )
                    // Every slot is reset first because holders are reused. A previous bind with
                    // more topics would otherwise leave extra slots showing.
                    for (layout in layouts) {
                        layout.visibility = View.GONE
                    }
                    list.take(5).forEachIndexed { index, resp ->
                        layouts[index].visibility = View.VISIBLE
                        val view = topics[index]
                        view.text = resp.subjectName
                        // Each topic view clicks through TopicClickAction with code 3, the view
                        // and that topic.
                        view.debouncedClickListener(TopicClickAction(3, view, resp))
                    }
                }
            }

            is NewsModel.ForyouTopNewsListItem -> {
                // The holder's newsList and its pager adapter's items both take data.list. The
                // adapter's list is cleared and refilled, and notifyDataSetChanged redraws every
                // page.
                val viewHolder = holder as TopNewsCarouselHolder
                val list = data.list
                viewHolder.newsList = list
                val pagerAdapter = viewHolder.adapter
                val items = pagerAdapter.items
                items.clear()
                items.addAll(list)
                pagerAdapter.notifyDataSetChanged()
                val binding = viewHolder.binding
                // The indicator is attached after the items are replaced, so it reads the new page
                // count. resetAutoScroll is called last, once the pages and the indicator agree.
                binding.dotsIndicator.setViewPager(binding.viewpager)
                viewHolder.resetAutoScroll()
            }

            is NewsModel.LocalTopLocationWeatherItem -> {
                (holder as TopLocationWeatherHolder).loadLocationWeather()
            }

            is NewsModel.PersonDetail -> {
                // The description is the first entry of subjects, cast to String. The row hides
                // when there are no subjects or that entry is empty, and a non-String first entry
                // makes the cast throw ClassCastException.
                val viewHolder = holder as PersonBindingHolder
                val personInfoDetail = data.personInfoDetail
                val binding = viewHolder.binding
                binding.tvName.text = personInfoDetail.userName
                val desc = if (personInfoDetail.subjects.isNotEmpty()) {
                    personInfoDetail.subjects[0] as String
                } else {
                    ""
                }
                if (TextUtils.isEmpty(desc)) {
                    binding.tvDesc.visibility = View.GONE
                } else {
                    binding.tvDesc.visibility = View.VISIBLE
                    binding.tvDesc.text = desc
                }
                val publishTime = personInfoDetail.showPublishTime()
                // The time text is the App_USJP_Warning1 string, a space and showPublishTime().
                // The cover uses a RoundedIconDrawable placeholder. The click carries the item,
                // binding, detail and code 0.
                binding.tvTime.text =
                    binding.tvTime.context.getString(R.string.App_USJP_Warning1) + " " + publishTime
                Glide.with(binding.ivCover)
                    .load(personInfoDetail.photo)
                    .placeholder(RoundedIconDrawable(binding.ivCover.context))
                    .into(binding.ivCover)
                binding.root.debouncedClickListener(
                    PersonClickAction(data, binding, personInfoDetail, 0)
                )
            }

            is NewsModel.ChildDetail -> {
                // Unlike the person card, the description always shows: App_US_Warning9, a space
                // and the age. A location line from lostLocation() is added. The click uses
                // ChildClickAction with code 3, the binding and the detail.
                val viewHolder = holder as ItemBindingHolder
                val childInfoDetail = data.childInfoDetail
                val binding = viewHolder.binding
                binding.tvName.text = childInfoDetail.userName
                binding.tvDesc.text =
                    binding.tvDesc.context.getString(R.string.App_US_Warning9) + " " + childInfoDetail.age
                val publishTime = childInfoDetail.showPublishTime()
                binding.tvLocation.text = childInfoDetail.lostLocation()
                binding.tvTime.text =
                    binding.tvTime.context.getString(R.string.App_USJP_Warning1) + " " + publishTime
                Glide.with(binding.ivCover)
                    .load(childInfoDetail.photo)
                    .placeholder(RoundedIconDrawable(binding.ivCover.context))
                    .into(binding.ivCover)
                binding.root.debouncedClickListener(ChildClickAction(3, binding, childInfoDetail))
            }

            is NewsModel.CardNewsItem -> {
                // The news image is made visible on every bind before its cover loads. The title's
                // tag holds the news id, and the view clicked through CardClickListener with code
                // 1 is tagged with the holder's position. applyReadColor is also what the payload
                // overload calls, so read state can change without a full bind.
                val viewHolder = holder as NewsItemHolder
                val news = data.news
                val binding = viewHolder.binding
                binding.av.setData(news, additionView = binding.tvMediaName)
                binding.newsImage.visibility = View.VISIBLE
                loadNewsCover(binding.newsImage, binding.newsImageTop, null, news, viewHolder.onFailLoadImage)
                binding.newsTitle.text = news.getShowTitle()
                binding.newsTitle.tag = news.newsId
                viewHolder.applyReadColor(news)
                binding.cl.tag = viewHolder.position
                binding.cl.setOnClickListener(CardClickListener(1, news, viewHolder))
            }

            is NewsModel.EarthquakeItem -> {
                val viewHolder = holder as EarthquakeListHolder
                viewHolder.setEarthquakeList(data.list)
            }

            is NewsModel.EarthquakeTitleItem -> {
                // The title time is formatted in the Asia/Tokyo time zone whatever the device zone
                // is. The payload overload repeats the same call.
                val viewHolder = holder as PlaceholderViewHolder
                viewHolder.binding.tvTime.text = DateUtils.formatFullDate(
                    viewHolder.context,
                    data.timeStamp,
                    TimeZone.getTimeZone("Asia/Tokyo")
                )
            }

            is NewsModel.EarthquakeNorItem -> {
                val viewHolder = holder as EarthquakeNewViewHolder
                viewHolder.bind(data.earthquakeDetail)
            }

            is NewsModel.EarthquakeLastItem -> {
                val viewHolder = holder as EarthquakeItemViewHolder
                viewHolder.bind(data.earthquakeDetail)
            }

            is NewsModel.EarthquakeDetailItem -> {
                val viewHolder = holder as EarthquakeDetailViewHolder
                viewHolder.bind(data.earthquakeDetail)
            }

            is NewsModel.ZalneLixNewsItem -> {
                (holder as ZalneLixViewHolder).bind(data)
            }

            else -> {}
        }

    }

    /**
     * Builds one holder per layout id from getItemViewType. Many branches inflate with
     * attachToRoot false and look up each child with ViewBindings.findChildViewById, throwing
     * NullPointerException with the resource name when one is missing. Some lookups discard their
     * result and only check that the view exists. Holders that declare nullable callbacks get
     * anyClick and anyFailLoadImage, the rest the original lambdas. Any id without a branch,
     * including 0, gets a DefaultNewsViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            R.layout.item_news_detail_style -> {
                val binding =
                    ItemNewsDetailStyleBinding.inflate(LayoutInflater.from(context), parent)
                holder =
                    NewsDetailHeaderHolder(context, binding, onClickLister, onFailLoadImage)
            }

            R.layout.item_news_detail_style_small -> {
                val binding =
                    ItemNewsDetailStyleSmallBinding.inflate(
                        LayoutInflater.from(context),
                        parent
                    )
                holder =
                    SmallNewsDetailViewHolder(context, binding, onClickLister, onFailLoadImage)
            }

            R.layout.item_news_detail_style_compact -> {
                val binding =
                    ItemNewsDetailStyleCompactBinding.inflate(
                        LayoutInflater.from(context),
                        parent
                    )
                holder = HistoryTodayViewHolder(context, binding, onClickLister)
            }

            // Only the parent and the click callback are passed; no layout is inflated in this
            // branch.
            R.layout.item_local_expand -> {
                holder = LoadStateViewHolder(parent, anyClick)
            }

            R.layout.item_ad_style_normal -> {
                val binding =
                    ItemAdStyleNormalBinding.inflate(
                        LayoutInflater.from(context),
                        parent
                    )
                val adHolder = NormalAdViewHolder(binding)
                holder = adHolder
                // Besides building the holder, this registers its adCallback in pendingActions.
                // The property is read now, so later changes to adCallback do not reach this list,
                // while onViewRecycled calls the value the property has at recycle time.
                pendingActions.add(adHolder.adCallback)
            }

            // The inflated root is cast to LinearLayout for ItemBottomMoreBinding. The holder
            // takes the nullable-typed click callback, and the full bind sets its click listener.
            R.layout.item_bottom_more -> {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_bottom_more, parent, false)
                    ?: throw NullPointerException("rootView")
                val binding = ItemBottomMoreBinding(inflate as LinearLayout)
                holder = SimpleItemHolder(binding, anyClick)
            }

            R.layout.item_bottom_common -> {
                val binding =
                    ItemBottomCommonBinding.inflate(LayoutInflater.from(context), parent)
                holder = ClickHolder(binding, onClickLister)
            }

            // Inflates from parent.context and requires card_vote as a MaterialCardView and
            // iv_vote as an AppCompatImageView. The holder gets the adapter's context and the
            // plain click lambda.
            R.layout.item_election_banner -> {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_election_banner, parent, false)
                val cardVote = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.card_vote) as MaterialCardView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.card_vote)}"
                    )
                val ivVote = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.iv_vote) as AppCompatImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.iv_vote)}"
                    )
                val binding = ItemElectionBannerBinding(
                    inflate as RelativeLayout,
                    cardVote,
                    ivVote
                )
                holder = NewsCardHolder(context, binding, onClickLister)
            }

            R.layout.item_follow_medias_header -> {
                val binding = ItemFollowMediasHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                holder = FollowMediaViewHolder(binding, anyClick)
            }

            // local_service_list must be an HRecyclerView, and it is the only child passed to
            // LocalHeaderBinding beside the root.
            R.layout.local_header -> {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.local_header, parent, false)
                val localServiceList = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.local_service_list) as HRecyclerView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.local_service_list)}"
                    )
                val binding = LocalHeaderBinding(
                    inflate as LinearLayout,
                    localServiceList
                )
                holder = ItemViewHolder(binding, anyClick)
            }

            // Collects the root plus 26 child views in the order WeatherHeaderBinding takes them.
            // item_view_weather_1 to 4 are only checked for presence. item_view_weather_5 is kept
            // because the bind toggles it by forecast count.
            R.layout.news_header_weather -> {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_header_weather, parent, false)
                val divider = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.divider)
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.divider)}")
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.item_view_weather_1) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.item_view_weather_1)}")
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.item_view_weather_2) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.item_view_weather_2)}")
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.item_view_weather_3) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.item_view_weather_3)}")
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.item_view_weather_4) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.item_view_weather_4)}")
                val itemViewWeather5 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.item_view_weather_5) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.item_view_weather_5)}")
                val ivWeather = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.iv_weather) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.iv_weather)}")
                val ivWeather1 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.iv_weather_1) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.iv_weather_1)}")
                val ivWeather2 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.iv_weather_2) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.iv_weather_2)}")
                val ivWeather3 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.iv_weather_3) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.iv_weather_3)}")
                val ivWeather4 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.iv_weather_4) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.iv_weather_4)}")
                val ivWeather5 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.iv_weather_5) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.iv_weather_5)}")
                val tvHightTemp1 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_hight_temp_1) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_hight_temp_1)}")
                val tvHightTemp2 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_hight_temp_2) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_hight_temp_2)}")
                val tvHightTemp3 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_hight_temp_3) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_hight_temp_3)}")
                val tvHightTemp4 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_hight_temp_4) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_hight_temp_4)}")
                val tvHightTemp5 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_hight_temp_5) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_hight_temp_5)}")
                val tvLowTemp1 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_low_temp_1) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_low_temp_1)}")
                val tvLowTemp2 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_low_temp_2) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_low_temp_2)}")
                val tvLowTemp3 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_low_temp_3) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_low_temp_3)}")
                val tvLowTemp4 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_low_temp_4) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_low_temp_4)}")
                val tvLowTemp5 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_low_temp_5) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_low_temp_5)}")
                val tvTemp = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_temp) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_temp)}")
                val tvUnit = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_unit) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_unit)}")
                val tvWeekday1 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_weekday_1) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_weekday_1)}")
                val tvWeekday2 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_weekday_2) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_weekday_2)}")
                val tvWeekday3 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_weekday_3) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_weekday_3)}")
                val tvWeekday4 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_weekday_4) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_weekday_4)}")
                val tvWeekday5 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_weekday_5) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_weekday_5)}")
                val viewWeather = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.view_weather)
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.view_weather)}")
                val binding = WeatherHeaderBinding(
                    inflate as LinearLayoutCompat,
                    divider,
                    itemViewWeather5,
                    ivWeather,
                    ivWeather1,
                    ivWeather2,
                    ivWeather3,
                    ivWeather4,
                    ivWeather5,
                    tvHightTemp1,
                    tvHightTemp2,
                    tvHightTemp3,
                    tvHightTemp4,
                    tvHightTemp5,
                    tvLowTemp1,
                    tvLowTemp2,
                    tvLowTemp3,
                    tvLowTemp4,
                    tvLowTemp5,
                    tvTemp,
                    tvUnit,
                    tvWeekday1,
                    tvWeekday2,
                    tvWeekday3,
                    tvWeekday4,
                    tvWeekday5,
                    viewWeather
                )
                holder = CardViewHolder(binding, anyClick)
            }

            // host must be a NestedScrollableHost but is only checked. The binding keeps the root,
            // the CircleIndicator3 and the ViewPager2, and the holder receives the nullable-typed
            // callbacks.
            R.layout.news_foryou_top_news_list -> {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_foryou_top_news_list, parent, false)
                val dotsIndicator = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.dots_indicator) as CircleIndicator3?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.dots_indicator)}"
                    )
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.host) as NestedScrollableHost?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.host)}"
                    )
                val viewpager = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.viewpager) as ViewPager2?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.viewpager)}"
                    )
                val binding = NewsForyouTopNewsListBinding(
                    inflate as ConstraintLayout,
                    dotsIndicator,
                    viewpager
                )
                holder = TopNewsCarouselHolder(binding, anyClick, anyFailLoadImage)
            }

            R.layout.item_news_style_small -> {
                holder = NewsViewHolder(
                    context,
                    ItemNewsStyleSmallBinding.bind(
                        LayoutInflater.from(context)
                            .inflate(R.layout.item_news_style_small, parent, false)
                    ),
                    onClickLister,
                    onFailLoadImage
                )
            }

            // Compact news rows and mode-2 posts without a quote both land here. This holder takes
            // no image-failure callback.
            R.layout.item_news_style_compact -> {
                holder = CompactNewsViewHolder(
                    context,
                    ItemNewsStyleCompactBinding.bind(
                        LayoutInflater.from(context)
                            .inflate(R.layout.item_news_style_compact, parent, false)
                    ),
                    onClickLister,
                )
            }

            // Six lookups only check that a view exists. The binding keeps the root, both buttons
            // and tv_city_name, the views the bind writes to or sets listeners on.
            R.layout.item_foryou_location -> {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_foryou_location, parent, false)
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.btn_ll) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.btn_ll)}"
                    )
                val btnNo = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.btn_no) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.btn_no)}"
                    )
                val btnYes = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.btn_yes) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.btn_yes)}"
                    )
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.ll_location) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.ll_location
                            )
                        }"
                    )
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.lottie_location) as LottieAnimationView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.lottie_location)}"
                    )
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.lottie_ripple) as LottieAnimationView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.lottie_ripple)}"
                    )
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.start) as RelativeLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.start)}"
                    )
                val tvCityName = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_city_name) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.tv_city_name
                            )
                        }"
                    )
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_desc) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_desc)}"
                    )
                val binding =
                    ItemForyouLocationBinding(
                        inflate as ConstraintLayout,
                        btnNo,
                        btnYes,
                        tvCityName
                    )
                holder = LocationViewHolder(binding, onClickLister)
            }

            R.layout.item_foryou_lable -> {
                val inflate =
                    LayoutInflater.from(context).inflate(R.layout.item_foryou_lable, parent, false)
                val tags = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tags) as RecyclerView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.tags)}"
                    )
                val binding = ItemForyouLableBinding(
                    inflate as LinearLayout,
                    tags
                )
                holder = LabelItemHolder(binding, onClickLister)
            }

            R.layout.item_news_hot_key_holder -> {
                val binding =
                    ItemNewsHotKeyHolderBinding
                        .inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                holder = HotKeyHolder(binding, onClickLister)
            }

            // The inflated root is itself a MaterialCardView and fills both of the first two slots
            // of FourCardBinding. The date view is only checked. card_day and card_month must be
            // MaterialCardViews, and day, desc, month, schedule_name and status must be TextViews.
            R.layout.item_election_schedule -> {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_election_schedule, parent, false)
                val card = inflate as MaterialCardView
                val cardDay = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.card_day) as MaterialCardView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.card_day
                            )
                        }"
                    )
                val cardMonth = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.card_month) as MaterialCardView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.card_month
                            )
                        }"
                    )
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.date) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.date
                            )
                        }"
                    )
                val day = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.day) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.day)}"
                    )
                val desc = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.desc) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.desc)}"
                    )
                val line =
                    ViewBindings.findChildViewById<android.view.View>(inflate, R.id.line)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ${
                                inflate.resources.getResourceName(
                                    R.id.line
                                )
                            }"
                        )
                val month = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.month) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.month
                            )
                        }"
                    )
                val scheduleName = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.schedule_name) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.schedule_name
                            )
                        }"
                    )
                val status = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.status) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.status
                            )
                        }"
                    )
                val binding = FourCardBinding(
                    card,
                    card,
                    cardDay,
                    cardMonth,
                    day,
                    desc,
                    line,
                    month,
                    scheduleName,
                    status,
                )
                holder = ElectionCardAltViewHolder(binding)
            }

            // date and item1 are only checked. The container kept here receives the extra schedule
            // rows during the bind. btn_alarm must be a MaterialButton, since the bind toggles and
            // listens to it.
            R.layout.item_election_schedule_today -> {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_election_schedule_today, parent, false)
                val btnAlarm = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.btn_alarm) as MaterialButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.btn_alarm
                            )
                        }"
                    )
                val cardDay = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.card_day) as MaterialCardView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.card_day
                            )
                        }"
                    )
                val cardMonth = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.card_month) as MaterialCardView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.card_month
                            )
                        }"
                    )
                val container = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.container) as LinearLayoutCompat?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.container
                            )
                        }"
                    )
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.date) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.date
                            )
                        }"
                    )
                val day = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.day) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.day)}"
                    )
                val desc = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.desc) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.desc)}"
                    )
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.item1) as ConstraintLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.item1
                            )
                        }"
                    )
                val line =
                    ViewBindings.findChildViewById<android.view.View>(inflate, R.id.line)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ${
                                inflate.resources.getResourceName(
                                    R.id.line
                                )
                            }"
                        )
                val month =
                    ViewBindings.findChildViewById<android.view.View>(inflate, R.id.month) as TextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ${
                                inflate.resources.getResourceName(
                                    R.id.month
                                )
                            }"
                        )
                val scheduleName =
                    ViewBindings.findChildViewById<android.view.View>(inflate, R.id.schedule_name) as TextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ${
                                inflate.resources.getResourceName(
                                    R.id.schedule_name
                                )
                            }"
                        )
                val status =
                    ViewBindings.findChildViewById<android.view.View>(inflate, R.id.status) as TextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ${
                                inflate.resources.getResourceName(
                                    R.id.status
                                )
                            }"
                        )
                val binding = ItemElectionScheduleTodayBinding(
                    inflate as ConstraintLayout,
                    btnAlarm,
                    cardDay,
                    cardMonth,
                    container,
                    day,
                    desc,
                    line,
                    month,
                    scheduleName,
                    status,
                )
                holder = ElectionCardViewHolder(binding)
            }

            R.layout.item_shorts_video -> {
                val binding =
                    ItemShortsVideoBinding.inflate(LayoutInflater.from(context), parent)
                // The holder gets the nullable-typed callbacks and this adapter's from value. The
                // bind passes them on to each new ShortsAdapter.
                holder =
                    ImpressionHolder(
                        context,
                        binding,
                        anyFailLoadImage,
                        anyClick,
                        from
                    )
            }

            R.layout.item_bottom_election_schedule -> {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_bottom_election_schedule, parent, false)
                    ?: throw NullPointerException("rootView")
                val layout = inflate as LinearLayout
                val binding = ItemBottomElectionScheduleBinding(layout)
                // The holder is an EmptyViewHolder over the LinearLayout root. The full bind has
                // no branch for ElectionScheduleBottomItem, so this row shows its layout as
                // inflated.
                holder = EmptyViewHolder(layout)
            }

            R.layout.item_election_candidate_summary -> {
                val binding =
                    ItemElectionCandidateSummaryBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                holder =
                    ElectionCandidateSummaryHolder(binding, onClickLister)
            }

            R.layout.item_election_candidate_h2h -> {
                val binding =
                    ItemElectionCandidateH2hBinding.inflate(LayoutInflater.from(context), parent)
                holder = ElectionCandidateH2hHolder(binding, onClickLister, false)
            }

            // The view type is layout_election_cartogram, but the layout inflated is
            // item_election_vote_result; the type id only has to match getItemViewType. The
            // view_election_cartogram child must be an ElectionCartogramView, which the bind feeds
            // through setData.
            R.layout.layout_election_cartogram -> {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_election_vote_result, parent, false)
                val electionVoteResult =
                    ViewBindings.findChildViewById<android.view.View>(inflate, R.id.view_election_cartogram) as ElectionCartogramView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ${
                                inflate.resources.getResourceName(
                                    R.id.view_election_cartogram
                                )
                            }"
                        )
                val binding =
                    ItemElectionVoteResultBinding(
                        inflate as FrameLayout,
                        electionVoteResult
                    )
                holder = ElectionOptionViewHolder(binding, anyClick)
            }

            // ItemElectionCandidateDetailBinding keeps twelve child views, and avatar_bg,
            // guideline, header, part_one and part_two are only checked. The local val from
            // shadows the adapter's from property inside this branch only.
            R.layout.item_election_candidate_detail -> {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_election_candidate_detail, parent, false)
                val about = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.about) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.about)}")
                val actonFollow = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.acton_follow) as MaterialCardView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.acton_follow)}")
                val avatar = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.avatar) as ShapeableImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.avatar)}")
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.avatar_bg) as ShapeableImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.avatar_bg)}")
                val biographies = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.biographies) as LinearLayoutCompat?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.biographies)}")
                val boarder = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.boarder) as ShapeableImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.boarder)}")
                val decelerate = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.decelerate) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.decelerate)}")
                val followFlg = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.follow_flg) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.follow_flg)}")
                val followStatus = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.follow_status) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.follow_status)}")
                val from = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.from) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.from)}")
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.guideline) as Guideline?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.guideline)}")
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.header) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.header)}")
                val name = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.name) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.name)}")
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.part_one) as LinearLayoutCompat?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.part_one)}")
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.part_two) as LinearLayoutCompat?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.part_two)}")
                val profession = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.profession) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.profession)}")
                val summary = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.summary) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.summary)}")
                val binding = ItemElectionCandidateDetailBinding(
                    inflate as ConstraintLayout,
                    about,
                    actonFollow,
                    avatar,
                    biographies,
                    boarder,
                    decelerate,
                    followFlg,
                    followStatus,
                    from,
                    name,
                    profession,
                    summary
                )
                holder =
                    CandidateDetailViewHolder(binding, anyClick)
            }

            R.layout.item_election_discuss -> {
                val binding =
                    ItemElectionDiscussBinding.inflate(LayoutInflater.from(context), parent)
                // Built with anyClick and true. The bind later sets its pageType from this
                // adapter's from.
                holder =
                    ElectionPostViewHolder(binding, anyClick, true)
            }


            R.layout.item_nor_post_default -> {
                val binding =
                    ItemNorPostDefaultBinding.inflate(LayoutInflater.from(context), parent)
                // Default post layout for every case except the mode-2 compact case chosen in
                // getItemViewType. Built with the nullable click callback and true.
                holder =
                    NorPostItemHolder(
                        context,
                        binding,
                        anyClick,
                        true
                    )
            }

            // action_manage_city is the one child passed to the binding beside the root. tip is
            // only checked.
            R.layout.local_hint_more_city -> {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.local_hint_more_city, parent, false)
                val actionManageCity = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.action_manage_city) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.action_manage_city
                            )
                        }"
                    )
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tip) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.tip)}"
                    )
                val binding =
                    LocalHintMoreCityBinding(
                        inflate as ConstraintLayout,
                        actionManageCity
                    )
                holder =
                    BoundViewHolder(binding)
            }

            // All three custom views are required and typed: one ItemLocalTopNewsViewBig and two
            // ItemLocalTopNewsSmallView. They match the big-plus-two arrangement the bind fills
            // and onViewRecycled clears.
            R.layout.item_local_top_news -> {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_local_top_news, parent, false)
                val topViewBig = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.top_view_big) as ItemLocalTopNewsViewBig?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.top_view_big
                            )
                        }"
                    )
                val topViewSmall2 =
                    ViewBindings.findChildViewById<android.view.View>(inflate, R.id.top_view_small_2) as ItemLocalTopNewsSmallView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ${
                                inflate.resources.getResourceName(
                                    R.id.top_view_small_2
                                )
                            }"
                        )
                val topViewSmall3 =
                    ViewBindings.findChildViewById<android.view.View>(inflate, R.id.top_view_small_3) as ItemLocalTopNewsSmallView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ${
                                inflate.resources.getResourceName(
                                    R.id.top_view_small_3
                                )
                            }"
                        )
                val binding =
                    ItemLocalTopNewsBinding(
                        inflate as ConstraintLayout,
                        topViewBig,
                        topViewSmall2,
                        topViewSmall3
                    )
                holder =
                    LocalTopHolder(
                        binding,
                        anyClick,
                        anyFailLoadImage
                    )
            }

            R.layout.item_news_stylel_normal -> {
                val binding =
                    ItemNewsStylelNormalBinding.inflate(LayoutInflater.from(parent.context), parent)
                holder =
                    NormalNewsViewHolder(
                        context,
                        binding,
                        onClickLister,
                        onFailLoadImage
                    )
            }

            // The five slot layouts and five topic text views are kept in matching order, because
            // the bind pairs sub_N with tv_topic_N by index. topic_container and tv_title are only
            // checked.
            R.layout.item_recommended_topics -> {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_recommended_topics, parent, false)
                val sub1 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.sub_1) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.sub_1)}"
                    )
                val sub2 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.sub_2) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.sub_2)}"
                    )
                val sub3 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.sub_3) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.sub_3)}"
                    )
                val sub4 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.sub_4) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.sub_4)}"
                    )
                val sub5 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.sub_5) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.sub_5)}"
                    )
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.topic_container) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources
                                .getResourceName(R.id.topic_container)
                        }"
                    )
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_title) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources
                                .getResourceName(R.id.tv_title)
                        }"
                    )
                val topic1 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_topic_1) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources
                                .getResourceName(R.id.tv_topic_1)
                        }"
                    )
                val topic2 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_topic_2) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources
                                .getResourceName(R.id.tv_topic_2)
                        }"
                    )
                val topic3 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_topic_3) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources
                                .getResourceName(R.id.tv_topic_3)
                        }"
                    )
                val topic4 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_topic_4) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources
                                .getResourceName(R.id.tv_topic_4)
                        }"
                    )
                val topic5 = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_topic_5) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources
                                .getResourceName(R.id.tv_topic_5)
                        }"
                    )
                val binding =
                    ItemRecommendedTopicsBinding(
                        inflate as ConstraintLayout,
                        sub1,
                        sub2,
                        sub3,
                        sub4,
                        sub5,
                        topic1,
                        topic2,
                        topic3,
                        topic4,
                        topic5
                    )
                holder =
                    PlaceholderItemHolder(binding)
            }


            // ivWeatherSmall, llWeather, both temperature texts, tvLocation and vLocation are
            // kept; iv_location_colourful, iv_lower_triangle and ll_location are only checked.
            // Both bind paths call loadLocationWeather on the holder, so these views are filled
            // there.
            R.layout.item_local_top_location_weather -> {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_local_top_location_weather, parent, false)
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.iv_location_colourful) as AppCompatImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.iv_location_colourful
                            )
                        }"
                    )
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.iv_lower_triangle) as AppCompatImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.iv_lower_triangle
                            )
                        }"
                    )
                val ivWeatherSmall =
                    ViewBindings.findChildViewById<android.view.View>(inflate, R.id.iv_weather_small) as AppCompatImageView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ${
                                inflate.resources.getResourceName(
                                    R.id.iv_weather_small
                                )
                            }"
                        )
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.ll_location) as ConstraintLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.ll_location
                            )
                        }"
                    )
                val llWeather = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.ll_weather) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.ll_weather)}"
                    )
                val tvCurTemp = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_cur_temp) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.tv_cur_temp
                            )
                        }"
                    )
                val tvCurTempUnit = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_cur_temp_unit) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.tv_cur_temp_unit
                            )
                        }"
                    )
                val tvLocation = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_location) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.tv_location
                            )
                        }"
                    )
                val vLocation = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.v_location)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.v_location
                            )
                        }"
                    )
                val binding =
                    ItemLocalTopLocationWeatherBinding(
                        inflate as LinearLayout,
                        ivWeatherSmall,
                        llWeather,
                        tvCurTemp,
                        tvCurTempUnit,
                        tvLocation,
                        vLocation
                    )
                holder = TopLocationWeatherHolder(binding)
            }

            // Keeps the cover, description, name and time views; ll_info is only checked.
            R.layout.item_missing_person -> {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_missing_person, parent, false)
                val ivCover = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.iv_cover) as ShapeableImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.iv_cover)}"
                    )
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.ll_info) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.ll_info)}"
                    )
                val tvDesc = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_desc) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_desc)}"
                    )
                val tvName = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_name) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_name)}"
                    )
                val tvTime = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_time) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_time)}"
                    )
                val binding =
                    ItemMissingPersonBinding(
                        inflate as ConstraintLayout,
                        ivCover,
                        tvDesc,
                        tvName,
                        tvTime
                    )
                holder =
                    PersonBindingHolder(binding)
            }

            // Same views as the person layout plus tv_location, which the bind fills from
            // lostLocation().
            R.layout.item_missing_child -> {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_missing_child, parent, false)
                val ivCover = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.iv_cover) as ShapeableImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.iv_cover)}"
                    )
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.ll_info) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.ll_info)}"
                    )
                val tvDesc = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_desc) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_desc)}"
                    )
                val tvLocation = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_location) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.tv_location
                            )
                        }"
                    )
                val tvName = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_name) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_name)}"
                    )
                val tvTime = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_time) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_time)}"
                    )
                val binding =
                    ItemMissingChildBinding(
                        inflate as ConstraintLayout,
                        ivCover,
                        tvDesc,
                        tvLocation,
                        tvName,
                        tvTime
                    )
                holder =
                    ItemBindingHolder(binding)
            }

            // The holder takes the nullable-typed callbacks. The bind loads into newsImage and
            // newsImageTop, and onViewRecycled clears both through Glide.
            R.layout.item_news_style_card -> {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_news_style_card, parent, false)
                val av = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.av) as AvatarView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.av)}"
                    )
                val cl = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.cl) as ConstraintLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.cl)}"
                    )
                val newsImage = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.news_image) as ShapeableImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources
                                .getResourceName(R.id.news_image)
                        }"
                    )
                val newsImageTop = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.news_image_top) as ShapeableImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources
                                .getResourceName(R.id.news_image_top)
                        }"
                    )
                val newsTitle = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.news_title) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources
                                .getResourceName(R.id.news_title)
                        }"
                    )
                val tvMediaName = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_media_name) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources
                                .getResourceName(R.id.tv_media_name)
                        }"
                    )
                val binding = ItemNewsStyleCardBinding(
                    inflate as CardView,
                    av,
                    cl,
                    newsImage,
                    newsImageTop,
                    newsTitle,
                    tvMediaName
                )
                holder = NewsItemHolder(
                    context,
                    binding,
                    anyClick,
                    anyFailLoadImage
                )

            }

            // Four children (av, news_title, tv_media_name and v_title) are only checked. The
            // binding keeps the root, cl, layout_ad, news_image and v_media_name.
            R.layout.item_ad_style_card -> {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_ad_style_card, parent, false)
                val root = inflate as ConstraintLayout
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.av) as ShapeableImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.av)}"
                    )
                val cl = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.cl) as ConstraintLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.cl)}"
                    )
                val layoutAd =
                    ViewBindings.findChildViewById<android.view.View>(inflate, R.id.layout_ad) as FrameLayout?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ${
                                inflate.resources
                                    .getResourceName(R.id.layout_ad)
                            }"
                        )
                val newsImage =
                    ViewBindings.findChildViewById<android.view.View>(inflate, R.id.news_image)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ${
                                inflate.resources
                                    .getResourceName(R.id.news_image)
                            }"
                        )
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.news_title) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources
                                .getResourceName(R.id.news_title)
                        }"
                    )
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_media_name) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources
                                .getResourceName(R.id.tv_media_name)
                        }"
                    )
                val vMediaName = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.v_media_name)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources
                                .getResourceName(R.id.v_media_name)
                        }"
                    )
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.v_title) as ShapeableImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources
                                .getResourceName(R.id.v_title)
                        }"
                    )
                val binding = ItemAdStyleCardBinding(
                    root,
                    cl,
                    layoutAd,
                    newsImage,
                    vMediaName
                )
                val adHolder = AdViewHolder(binding)
                holder = adHolder
                // This lambda reads adHolder.adListener when it runs, so it always calls the
                // holder's current listener. The normal-ad branch, by contrast, stores the
                // adCallback value it finds at creation.
                pendingActions.add { adHolder.adListener.invoke() }
            }

            // list must be a RecyclerView and tv_time an AppCompatTextView. EarthquakeListHolder
            // receives the binding with the original callbacks.
            R.layout.item_earthquake -> {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_earthquake, parent, false)
                val list = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.list) as RecyclerView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.list)}"
                    )
                val tvTime = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_time) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_time)}"
                    )
                val binding = ItemEarthquakeBinding(
                    inflate as LinearLayout,
                    list,
                    tvTime
                )
                holder = EarthquakeListHolder(
                    context,
                    binding,
                    onClickLister,
                    onFailLoadImage
                )
            }

            R.layout.item_earthquake_title -> {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_earthquake_title, parent, false)
                val tvTime = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_time) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_time)}"
                    )
                val binding =
                    ItemEarthquakeTitleBinding(
                        inflate as LinearLayout,
                        tvTime
                    )
                holder = PlaceholderViewHolder(
                    context,
                    binding,
                    onClickLister,
                    onFailLoadImage
                )
            }

            R.layout.item_earthquake_nor -> {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_earthquake_nor, parent, false)
                val layoutInfo = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.layout_info)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.layout_info)}"
                    )
                // layout_info is a nested layout bound with EarthquakeInfoBinding.bind and wrapped
                // in the outer binding. The last-item and detail layouts below use the same
                // pattern.
                val infoBinding = EarthquakeInfoBinding.bind(layoutInfo)
                val binding = ItemEarthquakeNorBinding(
                    inflate as LinearLayout,
                    infoBinding
                )
                holder = EarthquakeNewViewHolder(
                    context,
                    binding,
                    onClickLister,
                    onFailLoadImage
                )
            }

            R.layout.item_earthquake_last -> {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_earthquake_last, parent, false)
                val layoutInfo = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.layout_info)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.layout_info)}"
                    )
                val infoBinding = EarthquakeInfoBinding.bind(layoutInfo)
                val binding = ItemEarthquakeLastBinding(
                    inflate as LinearLayout,
                    infoBinding
                )
                holder =
                    EarthquakeItemViewHolder(context, binding, onClickLister, onFailLoadImage)
            }

            R.layout.item_earthquake_info_detial -> {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_earthquake_info_detial, parent, false)
                val layoutInfo = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.layout_info)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.layout_info)}"
                    )
                val infoBinding = EarthquakeInfoBinding.bind(layoutInfo)
                // The detail layout adds list, ll_new and tv_location to the nested info binding.
                val list = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.list) as RecyclerView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.list)}"
                    )
                val llNew = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.ll_new) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.ll_new)}"
                    )
                val tvLocation = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_location) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            inflate.resources.getResourceName(
                                R.id.tv_location
                            )
                        }"
                    )
                val binding = ItemEarthquakeInfoDetialBinding(
                    inflate as LinearLayout,
                    infoBinding,
                    list,
                    llNew,
                    tvLocation
                )
                holder =
                    EarthquakeDetailViewHolder(context, binding, onClickLister, onFailLoadImage)
            }

            // cl_content, iv_fire, layout_category and tv_hot_event are only checked.
            // hot_comment_view must be an InteractionHotCommentView, the one view the payload
            // overload refreshes for this row. The holder gets the image-failure callback but no
            // click callback.
            R.layout.item_hot_event -> {
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_hot_event, parent, false)
                val categoryName = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.category_name) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.category_name)}"
                    )
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.cl_content) as ConstraintLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.cl_content)}"
                    )
                val dot = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.dot) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.dot)}"
                    )
                val gradientOverlay = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.gradient_overlay)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.gradient_overlay)}"
                    )
                val hotCommentView =
                    ViewBindings.findChildViewById<android.view.View>(inflate, R.id.hot_comment_view) as InteractionHotCommentView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ${inflate.resources.getResourceName(R.id.hot_comment_view)}"
                        )
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.iv_fire) as AppCompatImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.iv_fire)}"
                    )
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.layout_category) as ConstraintLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.layout_category)}"
                    )
                val llMediaIcons = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.ll_media_icons) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.ll_media_icons)}"
                    )
                val newsImage = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.news_image) as ShapeableImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.news_image)}"
                    )
                val newsImageTop = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.news_image_top) as ShapeableImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.news_image_top)}"
                    )
                val newsTitle = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.news_title) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.news_title)}"
                    )
                val time = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.time) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.time)}"
                    )
                ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_hot_event) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_hot_event)}"
                    )
                val tvMediaCount = ViewBindings.findChildViewById<android.view.View>(inflate, R.id.tv_media_count) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${inflate.resources.getResourceName(R.id.tv_media_count)}"
                    )

                val binding = ItemHotEventBinding(
                    inflate as ConstraintLayout,
                    categoryName,
                    dot,
                    gradientOverlay,
                    hotCommentView,
                    llMediaIcons,
                    newsImage,
                    newsImageTop,
                    newsTitle,
                    time,
                    tvMediaCount
                )

                holder =
                    ZalneLixViewHolder(context, binding, onFailLoadImage)
            }

            else -> {
                // Fallback for item_news_style_default and every unmatched id, including 0 from
                // getItemViewType, so an unknown model still gets a holder.
                val binding =
                    ui.binding.NewsItemBinding2.bind(
                        LayoutInflater.from(context)
                            .inflate(R.layout.item_news_style_default, parent, false)
                    )
                holder =
                    DefaultNewsViewHolder(
                        context,
                        binding,
                        onClickLister,
                        onFailLoadImage
                    )

            }
        }
        return holder
    }

    /**
     * Reports each attached holder and its item to the exposure tracker. If the holder has no
     * adapter position (-1), or the list changed under it, getItem throws, and the catch only
     * prints the stack trace, so attaching the view still completes.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        try {
            val item = getItem(holder.bindingAdapterPosition)
            impressionTracker.trackAdExposure(holder, item)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Runs when RecyclerView recycles a view. News holders clear their images, and the Glide
     * requests on the local-top and card image views are cleared so a late image does not land in
     * a reused view. Ad holders run their callbacks again. NorPostItemHolder has an empty branch,
     * and other holder types are passed over.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is DefaultNewsViewHolder -> {
                holder.clearImages()
            }

            is NewsViewHolder -> {
                holder.clearImages()
            }

            is NorPostItemHolder -> {}
            is NormalAdViewHolder -> {
                holder.adCallback.invoke()
            }

            is LocalTopHolder -> {
                // An exception from any clear is caught and printed, so recycling goes on. The
                // clears after the failing one in this block are then not done.
                try {
                    val bigView = holder.binding.topViewBig
                    val smallView3 = holder.binding.topViewSmall3
                    val smallView2 = holder.binding.topViewSmall2
                    Glide.with(bigView.topNewsImage)
                        .clear(holder.binding.topViewBig.topNewsImage)
                    Glide.with(smallView2.topNewsImage)
                        .clear(smallView2.topNewsImage)
                    Glide.with(smallView3.topNewsImage)
                        .clear(smallView3.topNewsImage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            is NewsItemHolder -> {
                try {
                    val cover = holder.binding.newsImage
                    val coverTop = holder.binding.newsImageTop

                    Glide.with(cover)
                        .clear(holder.binding.newsImage)
                    Glide.with(coverTop)
                        .clear(coverTop)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            is AdViewHolder -> {
                holder.adListener.invoke()
            }
        }
    }

    /**
     * Partial rebind for notifyItemChanged calls with a payload, such as "resumeNative" from
     * resumeNativeAds. Any non-empty payload list takes the partial path for the item's model,
     * whatever the payload holds. An empty list falls back to the full onBindViewHolder. Models
     * without a branch here stay unchanged when a payload arrives.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            val data = getItem(position)
            when (data) {
                is NewsModel.HotSearchTermItem -> {
                    val hotKeyHolder = holder as HotKeyHolder
                    hotKeyHolder.bind(data)
                }

                is NewsModel.CommonNewsItem -> {
                    // Detail holders rebind in full, while the three feed holders only refresh
                    // their comment icon and keep the rest of the row as drawn.
                    when (holder) {
                        is NewsDetailHeaderHolder -> {
                            holder.bind(data.news)
                        }

                        is SmallNewsDetailViewHolder -> {
                            holder.bindNews(data.news)
                        }

                        is HistoryTodayViewHolder -> {
                            holder.bind(data.news)
                        }

                        is DefaultNewsViewHolder -> {
                            holder.updateCommentIcon(data.news)
                        }

                        is NewsViewHolder -> {
                            holder.updateCommentIcon(data.news)
                        }

                        is CompactNewsViewHolder -> {
                            holder.updateCommentIcon(data.news)
                        }
                    }
                }

                is NewsModel.ZalneLixNewsItem -> {
                    // Only the hot comments are refreshed, and only when the holder really is a
                    // ZalneLixViewHolder.
                    if (holder is ZalneLixViewHolder) {
                        holder.binding.hotCommentView.bindHotComment(
                            data.zalneLixNews,
                            HotCommentCallback(data, holder)
                        )
                    }
                }

                is NewsModel.ExpandItem -> {
                    // Only the first payload is read, and only a String changes anything. Example:
                    // "local_expand_no_network" shows the App_No_NetWork text as the error,
                    // "local_expand_empty" shows "empty", and any other string shows "NextPage". A
                    // non-String payload leaves the row as it was.
                    val loadDoubt = payloads[0]
                    if (loadDoubt is String) {

                        if (loadDoubt == "local_expand_no_network") {
                            val loadStateViewHolder = holder as LoadStateViewHolder
                            val loadState =
                                Exception(context.getString(R.string.App_No_NetWork))
                            loadStateViewHolder.showLoadState(androidx.paging.LoadState.Error(loadState))
                        } else if (loadDoubt == "local_expand_empty") {
                            val loadStateViewHolder = holder as LoadStateViewHolder
                            val loadState = Exception("empty")
                            loadStateViewHolder.showLoadState(androidx.paging.LoadState.Error(loadState))
                        } else {
                            val loadStateViewHolder = holder as LoadStateViewHolder
                            val loadState = Exception("NextPage")
                            loadStateViewHolder.showLoadState(androidx.paging.LoadState.Error(loadState))
                        }
                    }
                }

                is NewsModel.ElectionDiscussItem -> {
                    // Election discussion items always take the full bind, with or without a
                    // payload.
                    onBindViewHolder(holder, position)
                }

                is NewsModel.NorPostItem -> {
                    // Posts refresh the read state on NorPostItemHolder and the comment icon on
                    // the other two holders.
                    when (holder) {
                        is NorPostItemHolder -> {
                            holder.bindReadState(data.news)
                        }

                        is NewsViewHolder -> {
                            holder.updateCommentIcon(data.news)
                        }

                        is CompactNewsViewHolder -> {
                            holder.updateCommentIcon(data.news)
                        }
                    }
                }
                is NewsModel.AdItem -> {
                    // Normal ads are loaded only in this path. loadAd gets the item's positionId
                    // and true, and a holder of another type is passed over without a cast.
                    if (holder is NormalAdViewHolder) {
                        holder.loadAd(data.positionId, true)
                    }
                }

                is NewsModel.LocalTopLocationWeatherItem -> {
                    (holder as TopLocationWeatherHolder).loadLocationWeather()
                }

                is NewsModel.CardNewsItem -> {
                    val viewHolder = holder as NewsItemHolder
                    viewHolder.applyReadColor(data.news)
                }

                is NewsModel.AdCardItem -> {
                    if (holder is AdViewHolder) {
                        // Card ads load through loadAd called on AdViewHolder itself, with the
                        // holder and the positionId. Other holder types are passed over.
                        AdViewHolder.loadAd(holder, data.positionId)
                    }
                }

                is NewsModel.EarthquakeItem -> {
                    // The earthquake models repeat the full-bind calls, so a payload rebinds them
                    // completely.
                    val viewHolder = holder as EarthquakeListHolder
                    viewHolder.setEarthquakeList(data.list)
                }

                is NewsModel.EarthquakeTitleItem -> {
                    val viewHolder = holder as PlaceholderViewHolder
                    viewHolder.binding.tvTime.text = DateUtils.formatFullDate(
                        viewHolder.context,
                        data.timeStamp,
                        TimeZone.getTimeZone("Asia/Tokyo")
                    )
                }

                is NewsModel.EarthquakeNorItem -> {
                    val viewHolder = holder as EarthquakeNewViewHolder
                    viewHolder.bind(data.earthquakeDetail)
                }

                is NewsModel.EarthquakeLastItem -> {
                    val viewHolder = holder as EarthquakeItemViewHolder
                    viewHolder.bind(data.earthquakeDetail)
                }

                is NewsModel.EarthquakeDetailItem -> {
                    val viewHolder = holder as EarthquakeDetailViewHolder
                    viewHolder.bind(data.earthquakeDetail)
                }

                else -> {}
            }
        } else {
            // With no payloads this is the same as the two-argument bind.
            onBindViewHolder(holder, position)
        }
    }

}
