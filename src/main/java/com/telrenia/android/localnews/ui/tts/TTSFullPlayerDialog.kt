/*
 * Shows the text-to-speech player as a bottom-sheet dialog for the news item that the shared
 * ListenNewsPlayer is reading. createBinding inflates the layout and binds its views. initViews
 * wires the click handlers and LiveData observers, then replays an optional auto action.
 * setupListeners slides the sheet in and dismisses the dialog once the sheet is hidden.
 * updateState redraws the cover, title, source, follow text, play icon and two navigation buttons
 * from a TtsPlaybackState, reading list data from the ListenNewsPlayer and ListenNewsManager
 * singletons; the companion's instance field holds the live dialog until it is destroyed.
 */
package com.telrenia.android.localnews.ui.tts

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.media3.exoplayer.analytics.ApplyInsetsListener
import app.dao.MiscClosure
import app.dao.ViewActionHandler2
import app.home.FollowViewModel
import app.home.ViewEventHandler
import app.home.callbacks.UiEventHandler
import app.interaction.ClickListenerDispatcher
import app.discovery.EventDispatchHandler
import app.news.feed.DispatchingLambda
import app.ui.dispatch.SwitchActionHandler
import app.ui.callbacks2.ActionDispatcher
import app.ui.callbacks2.UiCallbackDispatcher
import app.ui.callbacks2.UiCallbackHandler
import app.speech.TtsPlaybackState
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener
import app.widget2.RoundedIconDrawable
import bidding.MediaChangeRepository
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.media.ListenNewsManager
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.ui.ad.BannerAdContainer
import com.telrenia.android.localnews.widget.AvatarView
import androidx.viewbinding.ViewBindings
import ui.binding.ProfileDetailBinding
import androidx.core.view.ViewCompat

/**
 * The banner ad container follows the fragment lifecycle: it is shown on resume, its timers are
 * cancelled on pause and it is destroyed on destroy.
 */
class TTSFullPlayerDialog : BaseBindingDialogFragment<ProfileDetailBinding>() {

    companion object {
        /**
         * Set in initViews and cleared in onDestroy only when it still points at this dialog, so
         * destroying an older dialog does not clear a newer one that has already replaced it.
         */
        @JvmField
        var instance: TTSFullPlayerDialog? = null

        /**
         * Read fresh from the player on every access rather than cached, so it can differ from the
         * news field, which is captured once in initViews.
         */
        @JvmStatic
        val currentNews: News?
            get() = ListenNewsPlayer.getInstance().playbackState.news
    }

    var news: News? = null
    var lastUpdateTime: Long = 0
    /**
     * Id of the news whose cover, title and source were last drawn. It starts at 0 and lets
     * updateState skip reloading when only the playback status has changed.
     */
    var currentNewsId: Long = 0

    val viewModel: FollowViewModel by viewModels()

    /**
     * Looks up each required child in order and stops at the first missing one. Because id always
     * holds the id currently being looked up, the exception names that view. The root view must be
     * a ConstraintLayout, or the cast in the return fails.
     */
    override fun createBinding(): ProfileDetailBinding {
        val v = layoutInflater.inflate(R.layout.dialog_tts_full_player, null, false)
        var id = R.id.action_detail
        val actionDetail = ViewBindings.findChildViewById<View>(v, id) as TextView?
        if (actionDetail != null) {
            id = R.id.action_follow
            val actionFollow = ViewBindings.findChildViewById<View>(v, id) as TextView?
            if (actionFollow != null) {
                id = R.id.banner_ad
                val bannerAd = ViewBindings.findChildViewById<View>(v, id) as BannerAdContainer?
                if (bannerAd != null) {
                    id = R.id.cl_bottom_sheet
                    val clBottomSheet = ViewBindings.findChildViewById<View>(v, id) as ConstraintLayout?
                    if (clBottomSheet != null) {
                        id = R.id.iv_full_cover
                        val ivFullCover = ViewBindings.findChildViewById<View>(v, id) as ShapeableImageView?
                        if (ivFullCover != null) {
                            id = R.id.iv_menu
                            val ivMenu = ViewBindings.findChildViewById<View>(v, id) as AppCompatImageView?
                            if (ivMenu != null) {
                                id = R.id.iv_next
                                val ivNext = ViewBindings.findChildViewById<View>(v, id) as AppCompatImageView?
                                if (ivNext != null) {
                                    id = R.id.iv_pause
                                    val ivPause = ViewBindings.findChildViewById<View>(v, id) as AppCompatImageView?
                                    if (ivPause != null) {
                                        id = R.id.iv_previous
                                        val ivPrevious = ViewBindings.findChildViewById<View>(v, id) as AppCompatImageView?
                                        if (ivPrevious != null) {
                                            id = R.id.line
                                            val line: View? = ViewBindings.findChildViewById<View>(v, id)
                                            if (line != null) {
                                                id = R.id.mb_close
                                                val mbClose = ViewBindings.findChildViewById<View>(v, id) as MaterialButton?
                                                if (mbClose != null) {
                                                    id = R.id.media_layout
                                                    // media_layout and new_time must be present, but
                                                    // only their presence is checked and neither is kept
                                                    // in the binding.
                                                    if ((ViewBindings.findChildViewById<View>(v, id) as ConstraintLayout?) != null) {
                                                        id = R.id.new_time
                                                        if ((ViewBindings.findChildViewById<View>(v, id) as TextView?) != null) {
                                                            id = R.id.source_icon
                                                            val sourceIcon = ViewBindings.findChildViewById<View>(v, id) as AvatarView?
                                                            if (sourceIcon != null) {
                                                                id = R.id.source_name
                                                                val sourceName = ViewBindings.findChildViewById<View>(v, id) as TextView?
                                                                if (sourceName != null) {
                                                                    id = R.id.tv_news_title
                                                                    val tvNewsTitle = ViewBindings.findChildViewById<View>(v, id) as TextView?
                                                                    if (tvNewsTitle != null) {
                                                                        return ProfileDetailBinding(
                                                                            v as ConstraintLayout,
                                                                            actionDetail,
                                                                            actionFollow,
                                                                            bannerAd,
                                                                            clBottomSheet,
                                                                            ivFullCover,
                                                                            ivMenu,
                                                                            ivNext,
                                                                            ivPause,
                                                                            ivPrevious,
                                                                            line,
                                                                            mbClose,
                                                                            sourceIcon,
                                                                            sourceName,
                                                                            tvNewsTitle
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if iv_next is absent, the message
        // names iv_next and no binding is returned.
        throw NullPointerException("Missing required view with ID: ".plus(v.getResources()
            .getResourceName(id)))
    }

    /**
     * updateState runs before any listener is set, so the play icon and navigation buttons match
     * the player as soon as the views exist.
     */
    override fun initViews() {
        instance = this
        news = currentNews
        updateState(ListenNewsPlayer.getInstance().playbackState)
        binding?.let { binding ->
            val mbClose = binding.followButton
            mbClose.setDebouncedClickListener(EventDispatchHandler(binding, 3))

            binding.iconThird.setDebouncedClickListener(ActionDispatcher(this, 9))
            binding.iconSecond.setDebouncedClickListener(ViewActionHandler2(6))
            binding.iconFourth.setDebouncedClickListener(MiscClosure(7))
            binding.iconFirst.setDebouncedClickListener(UiEventHandler(this, 5))

            binding.subtitleText.setDebouncedClickListener(SwitchActionHandler(this, 6))
            binding.timeText.setDebouncedClickListener(UiCallbackHandler(this, 8))
            binding.titleText.setDebouncedClickListener(
                ViewEventHandler(
                    this,
                    12
                )
            )
            // Observed with the view as owner, so this observer is removed when the dialog's view
            // is destroyed.
            activity?.let { activity ->
                viewModel.followLiveData.observe(viewLifecycleOwner, Observer(ClickListenerDispatcher(this, 19)))
            }
            ListenNewsManager.getInstance().newsList
                .observe(viewLifecycleOwner, Observer { DispatchingLambda(this, 5)(it) })
            ListenNewsManager.getInstance().hasMoreLiveData
                .observe(viewLifecycleOwner, Observer { UiCallbackDispatcher(this, 7)(it) })
        }
        // A missing arguments bundle and a missing key both give 0, which means no action.
        val autoAction: Int =
            arguments?.getInt("arg_auto_action", 0) ?: 0
        if (autoAction != 0) {
            // Removed before acting, so the action is not replayed if initViews runs again with
            // the same arguments.
            arguments?.remove("arg_auto_action")
            binding?.let { binding ->
                // Replays a requested player action once the dialog is shown
                when (autoAction) {
                    // performClick goes through the debounced listeners set above, so this block
                    // must stay after them. Any value other than 17, 18 or 19 is ignored.
                    17 -> binding.iconSecond.performClick()
                    18 -> binding.iconFourth.performClick()
                    19 -> binding.iconThird.performClick()
                }
            }
        }
    }

    override fun setupListeners() {
        binding?.let { binding ->
            val contentLayout = binding.contentLayout
            // Starting hidden and expanding in a posted runnable makes the sheet slide up after
            // layout instead of appearing already open.
            val behavior = BottomSheetBehavior.from(contentLayout)
            // With skipCollapsed set, a swipe down goes straight to hidden with no collapsed stop
            // in between.
            behavior.skipCollapsed = true
            behavior.isHideable = true
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            // Slides the sheet in once it has been laid out hidden.
            contentLayout.post { behavior.state = BottomSheetBehavior.STATE_EXPANDED }
            val callback = object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // 5 is BottomSheetBehavior.STATE_HIDDEN. dismissAllowingStateLoss avoids an
                    // exception if the sheet becomes hidden after the fragment state has been
                    // saved.
                    if (newState == 5) {
                        dismissAllowingStateLoss()
                    }
                }
            }
            behavior.addBottomSheetCallback(callback)
        }
    }

    override fun setupInsets() {
        binding?.let { binding ->
            val insetsListener = ApplyInsetsListener(binding, 13)
            ViewCompat.setOnApplyWindowInsetsListener(binding.root, insetsListener)
        }
        // The analytics event is logged each time this method runs, after the insets listener is
        // installed.
        UpEventUtils.logSimpleEvent("Listen_Player_Show")
    }

    /**
     * Uses the player's current news rather than the news field. followed equal to 1 shows
     * Following and any other value shows Follow; with no news, the text is left unchanged.
     */
    fun updateFollowButton() {
        binding?.let { binding ->
            val news = currentNews
            if (news != null) {
                val followed = news.followed
                val actionFollow = binding.subtitleText
                if (followed == 1) {
                    actionFollow.setText(actionFollow.getContext().getString(R.string.App_Following))
                } else {
                    actionFollow.setText(actionFollow.getContext().getString(R.string.App_Common_Follow))
                }
            }
        }
    }

    /**
     * Does nothing when the binding is gone, there is no activity or the dialog is detached.
     * Cover, source, follow text and title are redrawn only when the news id changes, while the
     * play icon and both navigation buttons are updated on every call.
     */
    fun updateState(ttsPlaybackState: TtsPlaybackState) {
        ttsPlaybackState.toString()
        binding?.let { binding ->
            if (activity != null && !isDetached) {
                val news = ttsPlaybackState.news
                if (news != null) {
                    val news2 = news
                    // Example: with currentNewsId 0 and an incoming id 42, the views are redrawn
                    // and 42 is stored; a later call with id 42 skips to the status icons.
                    if (news2.newsId != this.currentNewsId) {
                        val coverImage = binding.coverImage
                        val placeholder = RoundedIconDrawable(
                            coverImage.context,
                            colorRes = R.color.white_20,
                            tintRes = R.color.white_10
                        )
                        val news3 = ttsPlaybackState.news
                        if (news3 != null) {
                            activity?.let { activity ->
                                binding.avatar.setData(news3, activity, binding.nameText)
                            }
                            this.updateFollowButton()
                            val tvNewsTitle = binding.timeText
                            tvNewsTitle.setText(news3.title)
                            // orgImgUrl is tried first. If it fails, imgUrl is loaded with the
                            // same placeholder and transition.
                            Glide.with(coverImage.context).load(news3.orgImgUrl)
                                .transition(MediaChangeRepository.transition)
                                .placeholder(placeholder)
                                .error(Glide.with(coverImage.context).load(news3.imgUrl)
                                    .transition(MediaChangeRepository.transition).placeholder(placeholder))
                                .into(coverImage)
                        }
                    }
                    // Stored even when the id is unchanged, so it always equals the id of the last
                    // non-null news seen.
                    this.currentNewsId = news2.newsId
                }
                val status = ttsPlaybackState.status
                // Only ordinal 2 shows the suspend icon; ordinal 1 and every other value show the
                // play icon.
                val ordinal = status.ordinal
                binding.iconThird.setImageResource(
                    if (ordinal != 1)
                        if (ordinal != 2)
                            R.drawable.icon_play
                        else
                            R.drawable.suspend
                    else R.drawable.icon_play
                )
                val manager = ListenNewsManager.getInstance()
                val list = manager.newsList.value
                // Previous is available when the current item is not the first one
                val isItemAfter = if (list != null) {
                    val value = ListenNewsPlayer.getInstance().playbackState.news
                    val newsId = value?.newsId ?: -1L
                    // An id missing from the list gives index -1, and a null news uses -1L as its
                    // id; both leave the button disabled. Example: in a list of 3, index 0 gives
                    // false and alpha 0.4, while index 1 gives true.
                    list.indexOfFirst { it.newsId == newsId } > 0
                } else {
                    false
                }
                binding.iconFourth.isEnabled = isItemAfter
                binding.iconFourth.alpha = if (isItemAfter) 1.0f else 0.4f
                // Next starts enabled and stays enabled whenever the current item has a successor
                // in the list.
                var z = true
                val manager2 = ListenNewsManager.getInstance()
                val list2 = manager2.newsList.value
                if (list2 != null) {
                    val news4 = ListenNewsPlayer.getInstance().playbackState.news
                    val newsId4 = news4?.newsId ?: -1L
                    val indexOfFirst = list2.indexOfFirst { it.newsId == newsId4 }
                    // At the end of the list (or not in it), next depends on more items being available
                    if (indexOfFirst < 0 || indexOfFirst >= list2.size - 1) {
                        val hasNext = manager2.hasMoreLiveData
                        hasNext.value.toString()
                        // Example: in a list of 3 with the current item at index 2, 2 >= 2 holds,
                        // so next is enabled only if hasMoreLiveData is true; a null value counts
                        // as false. An empty list always lands here because its index is -1.
                        z = hasNext.value == true
                    }
                } else {
                    // With no list loaded, next is disabled regardless of hasMoreLiveData.
                    z = false
                }
                binding.iconSecond.isEnabled = z
                binding.iconSecond.alpha = if (z) 1.0f else 0.4f
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // binding and adContainer are null-checked because the view may already be gone at this
        // point.
        binding?.adContainer?.destroy()
        if (instance == this) {
            instance = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Timers are cancelled while the dialog is paused, and onResume shows the banner again.
        binding?.adContainer?.cancelTimers()
    }

    override fun onResume() {
        super.onResume()
        binding?.adContainer?.showBanner()
    }
}
