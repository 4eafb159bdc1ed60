/*
 * Backs a RecyclerView of video news cards and ad slots. Each list entry becomes one of three
 * cards, chosen from the entry's type and its player type: an ExoPlayer card, a card that plays
 * the video inside an embedded web page, or a native ad card. Callers drive playback by calling
 * notifyItemChanged with one of the four payload strings. The payload overload of onBindViewHolder
 * sends each one to play, pause, release or an action-bar refresh on the matching holder. The
 * adapter-level fields autoPlay, pausedByUser and currentNewsId are shared by every web-view
 * holder and decide whether a page that reports it is ready starts playing. Players and native ads
 * are torn down on recycle or on the release payload, and each full bind builds new ones.
 */
package app.news.adapter

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.BaseMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.recyclerview.widget.RecyclerView
import app.analytics.FeatureManager
import app.base.HostActivity
import app.callbacks.ClickHandler
import app.chat.ClientHolder
import contextutil.getActivity
import app.dao.NewsCardHolder as ActionHandler2
import app.dao.UiActionFunction
import app.game.word.GuessWordActionHandler
import app.interaction.ClickListenerDispatcher as NewsResultHandler
import app.holder.HolderClickAction
import app.news.db.NewsRepository
import app.news.detail.ActionHandler
import app.news.detail.NewsActionFunction
import app.news.detail.ShareClickHandler
import app.ui.callbacks.ActionFunction
import app.util5.AppScopes
import app.util5.formatCount
import app.util5.setDebouncedClickListener
import app.video.PlaybackTracker
import app.video.PlayerType
import app.video.VideoAdItem
import app.video.VideoItem
import app.video.VideoListItem
import app.video.VideoTemplateLoader
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import ad.control.AdController
import api.AdsInit
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.binding.AdVideoItemBinding
import ui.binding.NewsActionBarBinding
import ui.binding.NewsWebViewBinding
import ui.binding.VideoPlayerBinding
import app.news.adapter.NoOpAdListener as VideoAdLoadListener
import app.news.adapter.LottieHideListener as PlayAnimationListener
import app.news.adapter.EmptyAnimatorListener as PauseAnimationListener
import app.news.adapter.SeekBarProgressListener as SeekBarChangeListener
import app.news.adapter.PlayerEventListener as ExoPlayerListener

/**
 * The list passed in is kept by reference, not copied, so setItems and any caller holding the same
 * list see each other's changes.
 */
class VideoPagerAdapter(val videoItems:ArrayList<VideoListItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Payload tokens for notifyItemChanged(position, payload); the payload overload of
     * onBindViewHolder matches them by string equality, and any other payload value falls back to
     * a full bind.
     */
    val changeActionMenuPayload:String = "payload_change_action_menu"
    val playPayload:String = "payload_play"
    val pausePayload:String = "payload_pause"
    val releasePayload:String = "payload_release"


    /**
     * Read by the web-view holders: onPlayerReady only starts the page player when this is false,
     * and onPlayerStateChange pauses at once when it is true.
     */
    var autoPlay = true
    /**
     * A single flag for the whole adapter, not one per holder: pausePlayback on any web card sets
     * it and resumePlayback on any web card clears it, and onPlayerReady will not auto-start while
     * it is set.
     */
    var pausedByUser = false
    val initialPosition = -1
    var playState = 0
    init {
        // The returned database is not stored; the call is made once, when the adapter is
        // constructed.
        NewsDb.getDatabase(NewsApplication.getInstance())
    }
    /**
     * Compared with a web card's news id in onPlayerReady and onPlayerStateChange; the value 0
     * makes onPlayerReady treat every card as the current one.
     */
    var currentNewsId = 0L

    // Formats a duration in seconds as mm:ss, or hh:mm:ss from one hour on
    fun formatDuration(time: Float): String {
        // The fraction is dropped first, e.g. 3725.6f becomes 3725 s, giving 62 minutes and 3725 -
        // 3720 = 5 seconds.
        val totalSeconds = time.toInt().toLong()
        var minutes = TimeUnit.SECONDS.toMinutes(totalSeconds)
        val seconds = totalSeconds - TimeUnit.MINUTES.toSeconds(minutes)
        var hourText = ""
        // Continuing the example, 62 minutes gives hours = 1 ("01") and minutes = 2, so the result
        // is "01:02:05"; 75f never reaches this branch and gives "01:15".
        if (minutes >= 60L) {
            val hours = minutes / 60
            hourText = if (hours < 10L) "0$hours" else hours.toString()
            minutes %= 60
        }
        val minuteText = if (minutes < 10L) "0$minutes" else minutes.toString()
        val secondText = if (seconds < 10L) "0$seconds" else seconds.toString()
        return if (TextUtils.isEmpty(hourText)) "$minuteText:$secondText" else "$hourText:$minuteText:$secondText"
    }

    /**
     * A value of 0 shows the static icon and keeps the animation INVISIBLE, so it still takes up
     * space; any other value removes the icon (GONE) and shows the animation.
     */
    fun updateCollectionState(news: News, binding: NewsActionBarBinding) {
        if (news.isCollection == 0) {
            binding.ivCollection.visibility = View.VISIBLE
            binding.lottieCollection.visibility = View.INVISIBLE
        } else {
            binding.ivCollection.visibility = View.GONE
            binding.lottieCollection.visibility = View.VISIBLE
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<VideoItem>) {
        // Clears and refills the same list the adapter was built with, then redraws every row, so
        // all visible holders get a full bind and build new players.
        videoItems.clear()
        videoItems.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Scans in list order, skips ad entries and changes only the first VideoItem whose news id
     * matches, by +1 when show is true and -1 otherwise. The change-action-menu payload makes only
     * that row's action bar rebind. If no entry matches, nothing happens.
     */
    fun updateCommentCount(newsId:Long,show:Boolean){
        val size = videoItems.size
        for(i in 0 until size){
            val it = videoItems.get(i)
            if(it is VideoItem && it.news.newsId == newsId){
                if(show){
                    it.news.commentCountAdd(1)
                }else{
                    it.news.commentCountAdd(-1)
                }
                notifyItemChanged(i,changeActionMenuPayload)
                break
            }
        }

    }

    /**
     * Fills the like, collection, comment, share and media controls from the news object. It runs
     * on every full bind and again for the action-menu payload, so each call sets the click
     * listeners and count texts again. isWebView is true for web cards, and then the media avatar
     * block is left alone.
     */
    fun bindCommonAction(news: News, binding: NewsActionBarBinding, isWebView: Boolean){
        binding.also { cab ->
            val activity = cab.root.context.getActivity()
            activity?.let { a->
                if (a is HostActivity) {
                    // The collection state is loaded on the IO dispatcher in the activity's
                    // lifecycle scope, so it is tied to that activity and only runs when the
                    // context resolves to a HostActivity.
                    a.lifecycleScope.launch(Dispatchers.IO + AppScopes.handler) { showCollectionSuspend(news, cab, this@VideoPagerAdapter) }
                }
                // The collection click handler is set for any resolved activity, even when the
                // collection state above was not loaded.
                cab.actionCollection.setDebouncedClickListener(GuessWordActionHandler(news, this, cab, 1))
            }
            // interactionType 0 shows the plain like icon; any other value shows the like
            // animation instead, mirroring updateCollectionState.
            if (news.interactionType == 0) {
                cab.ivLike.visibility = View.VISIBLE
                cab.lottieLike.visibility = View.INVISIBLE
            } else {
                cab.ivLike.visibility = View.GONE
                cab.lottieLike.visibility = View.VISIBLE
            }
            updateCollectionState(news, cab)
            cab.actionLike.setDebouncedClickListener(UiActionFunction(13, news, cab))
            cab.actionMore.setDebouncedClickListener(NewsActionFunction(news, 2))
            cab.actionComment.setDebouncedClickListener(ActionHandler2(12, cab, news))
            cab.actionShare.setDebouncedClickListener(ShareClickHandler(news, 1))
            cab.tvMedia.setDebouncedClickListener(ActionHandler(11, cab, news))
            cab.ivMedia.setDebouncedClickListener(ClickHandler(14, cab, news))
            cab.tvTitle.text = news.title
            // A zero count shows a label string instead of the number; the comment, like and
            // collection counts below follow the same rule.
            if (news.shareCount == 0) {
                cab.tvShare.text = cab.tvShare.context.getString(R.string.App_Share1)
            } else {
                cab.tvShare.text = news.getFormatShare()
            }
            if (news.commentCount == 0) {
                cab.tvComment.text = cab.tvComment.context.getString(R.string.App_Comment)
            }else{
                cab.tvComment.text = news.getShowCommentCount().formatCount()
            }
            if (news.likeCount == 0) {
                cab.tvLike.text = cab.tvLike.context.getString(R.string.App_Like)
            }else{
                cab.tvLike.text = news.getShowReactionCount().formatCount()
            }
            if (news.collectionCount == 0) {
                cab.tvCollection.text = cab.tvCollection.context.getString(R.string.App_Me_Favor)
            }else{
                cab.tvCollection.text = news.getFormatCollection()
            }
            activity?.let { a->
                if(news.mediaId == 0){
                    // A news item with mediaId 0 has its icon URL cleared on the shared News
                    // object before the avatar decision below reads it.
                    news.mediaIconUrl = ""
                }
                // Only Exo cards in a HostActivity reach here. When isShowMediaAvatar() is true,
                // both media views are hidden; otherwise the avatar is filled using the activity
                // as lifecycle owner.
                if(!isWebView && a is HostActivity){
                    if(news.isShowMediaAvatar()){
                        cab.ivMedia.visibility = View.GONE
                        cab.tvMedia.visibility = View.GONE
                    }else{
                        cab.ivMedia.visibility = View.VISIBLE
                        cab.tvMedia.visibility = View.VISIBLE
                        cab.ivMedia.setData(news, a as LifecycleOwner, cab.tvMedia, 15f)
                    }
                }

            }
        }
    }

    override fun getItemCount(): Int = videoItems.size

    // Define view types
    override fun getItemViewType(position: Int): Int {
        // The view type is a layout resource id: Exo items map to exo_video_item, other VideoItems
        // to webview_video_item, and ad entries to ad_video_item. The when has no else branch, so
        // these two entry kinds are the only ones it accepts.
        return when (val item = videoItems[position]) {
            is VideoItem -> if(item.videoType == PlayerType.EXOPLAYER) R.layout.exo_video_item else R.layout.webview_video_item
            is VideoAdItem -> R.layout.ad_video_item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.exo_video_item -> {
                val binding = VideoPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ExoVideoViewHolder(binding)

            }
            R.layout.webview_video_item -> {
                val binding = NewsWebViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                WebViewVideoViewHolder(binding)
            }
            // Unknown view types also get an ad holder, so onCreateViewHolder always returns one
            // of the three holder classes.
            R.layout.ad_video_item -> AdViewHolder(AdVideoItemBinding.inflate(LayoutInflater.from(parent.context), parent))
            else -> AdViewHolder(AdVideoItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        }
    }

    inner class AdViewHolder(val binding: AdVideoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Created on the play payload in onBindViewHolder and destroyed by finishAction.
         */
        var nativeAd: com.jalvator.ads.optAdApi.renderview.IRenderView? = null
        /**
         * Destroys and clears the native ad, swallowing any error from destroy(); onViewRecycled
         * calls it so a reused ad card starts empty.
         */
        val finishAction: () -> Unit = {
            try{
                nativeAd?.destroy()
                nativeAd = null
            } catch (t: Throwable) {
                t.message
            }
        }
        /**
         * Ad placement id set by bind and read when the play payload loads the native ad; an entry
         * with no id binds as an empty string.
         */
        var positionId: String = ""

        fun bind(positionId: String) {
            this.positionId = positionId
        }
    }

    /**
     * Clears pending Glide loads so a late cover image does not land in a reused view. Ad holders
     * destroy their native ad here. Exo holders release their player here as well; the next bind
     * builds a new one.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if(holder is ExoVideoViewHolder){
            holder.player?.release()
            holder.player = null
            holder.binding.also { b->
                try {
                    // 停止加载图片
                    Glide.with(b.ivCover).clear(b.ivCover)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }else if(holder is WebViewVideoViewHolder){
            holder.binding.also { b->
                try {
                    // 停止加载图片
                    Glide.with(b.ivCover).clear(b.ivCover)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if(holder is AdViewHolder){
            holder.finishAction.invoke()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A full bind only fills content and never starts playback; playback starts with a later
        // play payload.
        val item = videoItems[position]
        if (holder is ExoVideoViewHolder) {
            if (item is VideoItem) {
                // The adapter position is passed on to the player listener built in bind.
                holder.bind(item, position)
            }
        } else if (holder is WebViewVideoViewHolder) {
            if (item is VideoItem) {
                holder.bind(item)
            }
        } else if (holder is AdViewHolder && item is VideoAdItem) {
            holder.bind(item.positionId.orEmpty())
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        payloads.toString()
        val item = videoItems[position]
        // An empty payload list means a full rebind, which the base class sends to the
        // two-argument onBindViewHolder.
        if (payloads.isNotEmpty() ) {
            // Known payloads update the holder in place; anything else falls back to a full bind
            payloads.forEach { p ->
                p.toString()
                // Payloads are handled one after another in list order, so a row notified with
                // several payloads gets each action in turn.
                if (p is String && p == changeActionMenuPayload) {
                    if(holder is VideoPagerAdapter.ExoVideoViewHolder){
                        // The cast holds because Exo and web holders are created only for
                        // VideoItem positions; a mismatch between holder and item would throw
                        // here.
                        item as VideoItem
                        val b = holder.binding.commonAction
                        bindCommonAction(item.news, b, false)
                    }else if(holder is VideoPagerAdapter.WebViewVideoViewHolder){
                        item as VideoItem
                        holder.binding.apply {
                            val b = commonAction
                            bindCommonAction(item.news, b, true)
                        }
                    }
                } else if (p is String && p == releasePayload) {
                    // Releases the player the same way onViewRecycled does but leaves the cover
                    // image alone; a later play2 does nothing until a full bind creates a player
                    // again.
                    if(holder is VideoPagerAdapter.ExoVideoViewHolder){
                        holder.player?.release()
                        holder.player = null
                        holder.news?.onlyIdTitle()
                    }else if(holder is VideoPagerAdapter.WebViewVideoViewHolder){
                        // The web card stops its page and navigates to a blank page, so the
                        // embedded player is unloaded; a full bind loads the template again.
                        holder.binding.webView.stopLoading()
                        holder.binding.webView.loadUrl("about:blank")
                        holder.news?.onlyIdTitle()
                    }
                } else if (p is String && p == pausePayload) {
                    if(holder is VideoPagerAdapter.ExoVideoViewHolder){
                        holder.pause2()
                    }else if(holder is VideoPagerAdapter.WebViewVideoViewHolder){
                        holder.pausePlayback(position)
                    }
                } else if (p is String && p ==  playPayload ) {
                    if(holder is VideoPagerAdapter.ExoVideoViewHolder){
                        holder.play2()
                    } else if( holder is VideoPagerAdapter.WebViewVideoViewHolder){
                        holder.resumePlayback(position)
                    }else if(holder is VideoPagerAdapter.AdViewHolder){
                        // A new ad is requested when the card has none yet, or on every play when
                        // AdsInit.showAds() is true; in that case any ad already shown is
                        // destroyed first.
                        if(holder.nativeAd == null || AdsInit.showAds()){
                            holder.nativeAd?.destroy()
                            val listener = VideoAdLoadListener()
                            // When ads are disabled, nativeAd is set to null, so the next play
                            // payload tries again.
                            holder.nativeAd = if (!AdController.isAdDisabled()) {
                                AdController.loadNativeAd(
                                    holder.binding.root,
                                    holder.positionId,
                                    R.layout.layout_ad_native_video,
                                    0,
                                    listener
                                )
                            } else {
                                null
                            }
                        }
                    }
                } else {
                    // Unrecognised payloads go to the base class, which performs a full bind of
                    // this position.
                    super.onBindViewHolder(holder, position, payloads)
                }

            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }



    /**
     * Plays the video inside a WebView page built from a shared HTML template. The page reports
     * back through the VideoScriptInterface methods, and the holder controls it by running pause()
     * and play() scripts. The news, isLoaded and playbackState fields carry what those reports say
     * between calls.
     */
    inner class WebViewVideoViewHolder(val binding: NewsWebViewBinding) : RecyclerView.ViewHolder(binding.root) {
        var news: News? =null
        /**
         * Set by onPlayerReady and reset on each bind; resumePlayback only sends play() once this
         * is true or the reported state is buffering.
         */
        var isLoaded = false
        val playWhenReadyValue = "true"
        /**
         * Last state the page reported through onPlayerStateChange; -1 means none has arrived
         * since the holder was created.
         */
        var playbackState:Int = -1

        fun bind(videoItem: VideoItem) {
            news = videoItem.news
            val actionBar = binding.commonAction
            // Media and title views are hidden here. bindCommonAction is called with isWebView
            // true, so it never makes the media views visible again, and it never changes the
            // title's visibility.
            actionBar.ivMedia.visibility = View.GONE
            actionBar.tvMedia.visibility = View.GONE
            actionBar.tvTitle.visibility = View.GONE
            news?.newsId
            isLoaded = false
            news?.onlyIdTitle()
            binding.ivCover.visibility = View.VISIBLE
            binding.lottieLoading.visibility = View.VISIBLE
            val videoNews = videoItem.news
            Glide.with(binding.ivCover).load(videoNews.imgUrl).into(binding.ivCover)
            bindCommonAction(videoNews, binding.commonAction, true)
            val webView = binding.webView
            webView.settings.mediaPlaybackRequiresUserGesture = false
            // The page reaches the holder through the "Android" JavaScript object; binding again
            // registers a new instance under the same name.
            webView.addJavascriptInterface(VideoScriptInterface(), "Android")
            val url = videoNews.videoId
            // The template is loaded lazily the first time a web card binds while it is still
            // empty.
            if (TextUtils.isEmpty(VideoTemplateLoader.templateHtml)) {
                VideoTemplateLoader.loadTemplate()
            }
            // The embedded video id is the last path segment of the video url
            val parts = url.split("/")
            // For example "a/b/xyz" gives "xyz", and a URL with no slash is used whole, because
            // split always returns at least one part.
            val videoId = if (parts.isNotEmpty()) parts.last() else ""
            // The id is put into the template's {video} placeholder, and the page is loaded as
            // in-memory HTML against a fixed base URL, which relative references in the page
            // resolve against.
            webView.loadDataWithBaseURL(
                "https://video.example/",
                VideoTemplateLoader.templateHtml.replace("{video}", videoId),
                "text/html",
                "UTF-8",
                null
            )
        }

        fun pausePlayback(position: Int) {
            // Sets the adapter-wide flag before asking the page to pause, so an onPlayerReady that
            // arrives later on any web card will not auto-start.
            pausedByUser = true
            PlaybackTracker.track(playbackState)
            news?.onlyIdTitle()
            news?.onlyIdTitle()
            binding.webView.evaluateJavascript("javascript:pause()", PageTitleCallback(position,this@WebViewVideoViewHolder))
        }
        fun resumePlayback(position: Int) {
            pausedByUser = false
            PlaybackTracker.track(playbackState)
            news?.onlyIdTitle()
            // play() is sent only while the page reports the buffering state or after
            // onPlayerReady; otherwise nothing is sent, and onPlayerReady starts playback later if
            // autoPlay is false and pausedByUser is still false.
            if(playbackState == Player.STATE_BUFFERING  || isLoaded){
                news?.onlyIdTitle()
                binding.webView.evaluateJavascript("javascript:play()", PageTitleCallbackAlt(position,this@WebViewVideoViewHolder))
            }else{
                news?.onlyIdTitle()
            }
        }

        /**
         * Methods called from page script. WebView runs them off the main thread, so each one
         * posts its work into the host activity's lifecycleScope, which runs on the main thread,
         * before it touches views or holder fields.
         */
        inner class VideoScriptInterface {
            @JavascriptInterface
            fun onPlayerError(error: String) {
                binding.webView.also { w->
                    w.context.getActivity()?.also {
                        if (it is HostActivity) {
                            it.lifecycleScope.launch {
                                try {
                                    // A non-numeric error string throws here, so reporting and
                                    // marking as read are skipped and only the cover and loading
                                    // views are hidden below.
                                    val pCode = error.toInt()
                                    when(pCode) {
                                        2, 5, 100, 101, 150 -> {
                                        }
                                        else -> pCode.toString()
                                    }
                                    news?.onlyIdTitle()
                                    val news0 = news
                                    if (news0 != null) {
                                        // Each news id is reported at most once per process
                                        // through the shared videoIds set; the report runs on an
                                        // IO scope that is not tied to the activity.
                                        if (!VideoTemplateLoader.videoIds.contains(news0.newsId)) {
                                            CoroutineScope(Dispatchers.IO + AppScopes.handler).launch {
                                                VideoTemplateLoader.videoIds.add(news0.newsId)
                                                val client = ClientHolder.instance
                                                val requestFlow = FeatureManager.createRequestFlow(
                                                    client,
                                                    ActionFunction(7, news0, error)
                                                )
                                                FeatureManager.requestWithDefaults<Any?>(client, requestFlow, NewsResultHandler(news0, 27))
                                            }
                                        }
                                        // Whether or not a report was sent, the failing item is
                                        // marked read and a NoInterestedEvent is posted for its
                                        // id.
                                        val curNews = news
                                        if (curNews != null) {
                                            NewsRepository.instance.markNewsAsRead(curNews)
                                            val event = NoInterestedEvent(curNews.newsId)
                                            SharedViewModels.createViewModel()?.postEvent(false, NoInterestedEvent::class.java.name, event)
                                        }
                                    }
                                } catch (t:Throwable){
                                    t.message
                                }
                                // This runs after the try block in every case, so a failing video
                                // always uncovers the page even when parsing or reporting threw.
                                binding.ivCover.visibility = View.GONE
                                binding.lottieLoading.visibility = View.GONE
                            }

                        }
                    }

                }}
            @JavascriptInterface
            fun onPlayerReady() {
                news?.onlyIdTitle()
                binding.webView.also { w->
                    w.context.getActivity()?.also {
                        if (it is HostActivity) {
                            it.lifecycleScope.launch {
                                news?.onlyIdTitle()
                                val curNewsId = currentNewsId
                                isLoaded = true
                                // Starts the page player only for the current news id, or for any
                                // card while currentNewsId is 0, and then only when autoPlay is
                                // off and nothing has paused playback.
                                if((news != null && curNewsId == news?.newsId) || currentNewsId == 0L){
                                    if(!autoPlay){
                                        news?.onlyIdTitle()
                                        if(!pausedByUser){
                                            binding.webView.evaluateJavascript("javascript:play()", NewsTitleCallback(this@WebViewVideoViewHolder))
                                        }
                                    }else{
                                        news?.onlyIdTitle()
                                    }
                                }else{
                                    news?.onlyIdTitle()
                                }
                            }

                        }
                    }

                }
            }

            @JavascriptInterface
            fun onPlayerStateChange(state: Int) {
                binding.webView.also { w->
                    w.context.getActivity()?.also {
                        if (it is HostActivity) {
                            it.lifecycleScope.launch {
                                if(currentNewsId == news?.newsId && state == -1){
                                    System.currentTimeMillis()
                                    news?.onlyIdTitle()
                                }else{
                                    news?.newsId
                                    news?.onlyIdTitle()
                                }
                                // The tracker is given the old state first and the new state after
                                // the update below.
                                PlaybackTracker.track(playbackState)
                                news?.onlyIdTitle()
                                playbackState = state
                                // A reported state of 1 is handled here: with autoPlay on, the
                                // card pauses at once through pausePlayback, which also sets
                                // pausedByUser; with autoPlay off, the cover and loading views are
                                // removed.
                                if(playbackState == 1){
                                    if(autoPlay){
                                        pausePlayback(0)
                                    }else{
                                        binding.ivCover.visibility = View.GONE
                                        binding.lottieLoading.visibility = View.GONE
                                    }
                                }
                                PlaybackTracker.track(playbackState)
                                news?.onlyIdTitle()
                            }
                        }
                    }

                }
            }

        }
    }

    /**
     * Plays the item through its own ExoPlayer, built in bind and released by the release payload
     * or on recycle. play2 and pause2 drive it from payloads, and ProgressTicker keeps the seek
     * bar in step with it.
     */
    inner class ExoVideoViewHolder(val binding: VideoPlayerBinding) : RecyclerView.ViewHolder(binding.root) {
        var player:ExoPlayer? = null
        var playerListener:Job? = null
        var news: News? =null
        var isFinished = false
        /**
         * One HTTP data source factory per holder, reused for each media source this holder
         * builds.
         */
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        /**
         * Read by play2 to decide whether play() may be called; the shown code only sets its
         * initial value.
         */
        var playbackState = Player.STATE_IDLE

        /**
         * Main-thread handler, so the ticker's seek bar updates run on the UI thread.
         */
        val handler = Handler(Looper.getMainLooper())
        /**
         * Reset to false on each bind; play2 also allows playback from STATE_IDLE when this is
         * true.
         */
        var isReady = false
        var isSeeking = false
        /**
         * Refreshes the seek bar from the player once per second by posting itself again after
         * each run. It stops posting once the holder has been collected or its player is null,
         * which happens after a release.
         */
        inner class ProgressTicker : Runnable {
            val holder : WeakReference<ExoVideoViewHolder> = WeakReference(this@ExoVideoViewHolder)
            override fun run() {
                val handler0 = holder.get()
                if(handler0 != null){
                    val playerCur = handler0.player
                    if (playerCur != null) {
                        val progress = playerCur.currentPosition.toInt()
                        val maxCount = playerCur.duration.toInt()
                        val binding = handler0.binding
                        // The maximum is refreshed on every tick because the duration is not known
                        // until the media has loaded.
                        binding.seekbar.max = maxCount
                        // While the user is dragging the seek bar (isSeeking), the progress is not
                        // overwritten, so the thumb stays where the finger is.
                        if (handler0.isSeeking) {
                            binding.seekbar.max
                            handler0.news?.onlyIdTitle()
                        } else {
                            binding.seekbar.progress = progress
                            if (firstTick) {
                                binding.seekbar.max
                                handler0.news?.onlyIdTitle()
                                firstTick = false
                            }
                            binding.seekbar.max
                            handler0.news?.onlyIdTitle()
                        }
                        handler0.handler.postDelayed(this, 1000)
                    }
                }
            }

            /**
             * Cleared after the first tick that updates progress; nothing in the shown code sets
             * it back.
             */
            var firstTick = true
        }


        val progressTicker: ProgressTicker = ProgressTicker()

        fun bind(videoItem: VideoItem, position: Int) {
            val itemNews = videoItem.news
            news = itemNews
            // isReady is reset because a rebind prepares a new player, and play2 must not treat
            // the old ready flag as valid for it.
            isReady = false
            itemNews.videoId
            news?.onlyIdTitle()
            binding.ivCover.visibility = View.VISIBLE
            binding.lottieLoading.visibility = View.VISIBLE
            binding.seekbar.visibility = View.GONE
            // A click on any part of the card goes to HolderClickAction with this holder.
            binding.root.setDebouncedClickListener(HolderClickAction(this, 12))
            binding.lottiePlay.addAnimatorListener(PlayAnimationListener(this))
            binding.lottiePause.addAnimatorListener(PauseAnimationListener())
            itemNews.imgUrl
            itemNews.onlyIdTitle()
            news?.onlyIdTitle()
            Glide.with(binding.ivCover).load(itemNews.imgUrl).into(binding.ivCover)
            val adapter = this@VideoPagerAdapter
            adapter.bindCommonAction(itemNews, binding.commonAction, false)
            // Releases any player left from an earlier bind of this holder before a new one
            // replaces it.
            player?.release()
            val newPlayer = ExoPlayer.Builder(itemView.context).build()
            // HLS streams need their own media source
            val mediaSource: BaseMediaSource = if (itemNews.videoId.contains("m3u8")) {
                HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(itemNews.videoId))
            } else {
                ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(Uri.parse(itemNews.videoId)))
            }
            newPlayer.setMediaSource(mediaSource)
            newPlayer.prepare()
            // The player prepares and buffers but does not start; playback begins only when play2
            // is called from the play payload.
            newPlayer.playWhenReady = false
            player = newPlayer
            val playerView = binding.playerView
            playerView.player = newPlayer
            playerView.player = player
            // The seek bar listener gets the player view, adapter and holder, so drags can act on
            // the current player.
            binding.seekbar.setOnSeekBarChangeListener(SeekBarChangeListener(playerView, adapter, this))
            val attachedPlayer = playerView.player
            news?.onlyIdTitle()
            attachedPlayer.toString()
            // The listener gets the adapter position from bind, so it refers to that row's
            // position at bind time.
            playerView.player?.addListener(ExoPlayerListener(this, position, adapter, playerView))
        }

        fun play2(){
            binding.lottiePause.visibility = View.GONE
            binding.lottiePlay.visibility = View.VISIBLE
            binding.lottiePlay.playAnimation()
            stateName(playbackState)
            news?.onlyIdTitle()
            player?.apply {
                // Starts only when the last recorded state is STATE_READY, or STATE_IDLE after
                // isReady was set. In any other state the play animation still runs but the player
                // is not started.
                if(playbackState == Player.STATE_READY || (isReady && playbackState == Player.STATE_IDLE)){
                    play()
                    news?.onlyIdTitle()
                }else{
                    news?.onlyIdTitle()
                }
            }

        }

        /**
         * Unlike play2, pausing does not depend on state: it always shows the pause animation and
         * pauses any player present.
         */
        fun pause2(){
            binding.lottiePause.visibility = View.VISIBLE
            binding.lottiePlay.visibility = View.GONE
            binding.lottiePause.playAnimation()
            news?.onlyIdTitle()
            player?.apply {
                pause()
                news?.onlyIdTitle()
            }
        }

        /**
         * Values 1 to 4 are Media3's Player.STATE_IDLE to STATE_ENDED; any other value is returned
         * as its number.
         */
        fun stateName(state: Int):String{
            return when (state) {
                1 -> "STATE_IDLE"
                2 -> "STATE_BUFFERING"
                Player.STATE_READY -> "STATE_READY"
                4 -> "STATE_ENDED"
                else -> state.toString()
            }
        }
    }
}
