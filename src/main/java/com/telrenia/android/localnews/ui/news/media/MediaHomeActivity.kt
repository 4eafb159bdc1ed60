/*
 * Shows the page of one media outlet, named by an integer id passed in the launching intent, and
 * closes at once when that id is missing. `initViews` starts `MediaInfoCoroutine` to load the
 * outlet's details into `MediaDetailViewModel`. The observer set up in `initListeners` stores each
 * loaded value in `media` and passes it on to `ActionDispatcher2`. A `FollowEvent` for the same id
 * from the shared event bus reloads the details. `MenuClickListener` handles the toolbar menu's
 * block/unblock and report choices, using the activity's `mediaId`, `media` and fragment manager.
 */
package com.telrenia.android.localnews.ui.news.media

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.loadmore.BaseActivity
import app.callbacks.ActionDispatcher2
import app.callbacks.DispatchFunction
import app.media.MediaDetailViewModel
import app.media.MediaInfoCoroutine
import app.popup.MenuItemType
import app.popup.ToolbarMenuPop
import app.util5.AppScopes
import app.util5.BlockMediaPopResultListener
import app.util5.BlockUserHelper
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.ui.dialog.CommonTitleBtnDialog
import com.telrenia.android.localnews.ui.dialog.ReportUserDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import ui.binding.HomeTabsBinding
import ui.binding.MediaHeaderBinding

class MediaHomeActivity : BaseActivity<ViewBinding>() {

    companion object Launcher {
        const val INVALID_MEDIA_ID = 0

        /**
         * A `followStatus` of exactly 1 shows the selected "Following" state, and any other value
         * shows "Follow". The selected flag is set on both the container and the icon so their
         * state drawables stay in step.
         */
        fun updateFollowButton(it: NewsMediaV2, header: MediaHeaderBinding) {
            val isFollowing = it.followStatus == 1
            val tvFollow = header.tvFollow
            val ivFollow = header.ivFollow
            val llyFollow = header.llyFollow
            if (isFollowing) {
                llyFollow.isSelected = true
                ivFollow.isSelected = true
                tvFollow.text = tvFollow.context.getString(R.string.App_Following)
            }else {
                llyFollow.isSelected = false
                ivFollow.isSelected = false
                tvFollow.text = tvFollow.context.getString(R.string.App_Common_Follow)
            }
        }

        /**
         * The extra keys written here must match the ones read by `mediaId` and by the page's
         * fragments, or the id falls back to `INVALID_MEDIA_ID`.
         */
        fun start(context: Context, mediaId: Int, openVideo:Boolean) {
            val intent = Intent(context, MediaHomeActivity::class.java)
            intent.putExtra("intent_media", mediaId)
            intent.putExtra("intent_open_video", openVideo)
            context.startActivity(intent)
        }
    }

    val viewModel by viewModels<MediaDetailViewModel>()
    /**
     * Read from the intent on first use, defaulting to 0 (`INVALID_MEDIA_ID`) when the extra is
     * absent.
     */
    val mediaId by lazy {
        intent.getIntExtra("intent_media", INVALID_MEDIA_ID)
    }
    /**
     * Kept as a `Lazy` object rather than a delegate, so the `LoadingDialogFragment` is only built
     * when `.value` is first read.
     */
    val defaultsLazy = lazy {
        LoadingDialogFragment()
    }
    private val fragments by lazy {
        mutableListOf<Fragment>()
    }
    /**
     * Holds the latest value seen by the `mediaLiveData` observer and may be null. The report
     * dialog reads it when it shows, not when it is created.
     */
    var media:NewsMediaV2? = null

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun createBinding(group: ViewGroup?): ViewBinding {
        return HomeTabsBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        if (mediaId == INVALID_MEDIA_ID) {
            // Returning after `finish()` avoids setting up views and loading details for id 0.
            finish()
            return
        }
        (binding as HomeTabsBinding).shareIcon.visibility = View.VISIBLE
        (binding as HomeTabsBinding).shareIcon.setImageResource(R.drawable.icon_more)

        // Runs on the IO dispatcher with `AppScopes.handler` attached. Because it uses
        // `viewModelScope`, the load is tied to the view model rather than to this activity
        // instance.
        viewModel.viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
            MediaInfoCoroutine(viewModel, mediaId).run()
        }
    }

    override fun initListeners() {
        (binding as HomeTabsBinding).backButton.setDebouncedClickListener {
            finish()
        }

        (binding as HomeTabsBinding).shareIcon.setDebouncedClickListener {
            UpEventUtils.instance.logSimpleEvent("MediaDetail_Menu_Show")
            DispatchFunction(this@MediaHomeActivity, 18)(it)
        }

        viewModel.mediaLiveData.observe(this) {
            media = it
            // A null value still clears `media`, but leaves the header as it is.
            if (it == null) return@observe
            // The header, the follow button and the News/Video pager (ActionDispatcher2 case 19).
            ActionDispatcher2(this, 19)(it)
        }

        val eventBus = SharedViewModels.getViewModel()
        // When no shared event bus is available, follow changes made elsewhere do not refresh this
        // page.
        eventBus?.observeEvent(
            this,
            FollowEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: FollowEvent ->
            if (event.mediaId == this@MediaHomeActivity.mediaId) {
                // Only events for this page's own id reload the details, so follow changes on
                // other outlets are ignored.
                lifecycleScope.launch {
                    MediaInfoCoroutine(viewModel, this@MediaHomeActivity.mediaId).run()
                }
            }
        }
    }



    class MenuClickListener(private val activity: MediaHomeActivity):
        ToolbarMenuPop.MenuItemClickListener {
        override fun onMenuItemClick(menu: MenuItemType) {
            // Ignores clicks once the activity is finishing or destroyed, so no dialog is shown or
            // coroutine started on a dying screen.
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }

            when (menu) {
                MenuItemType.BLOCK -> {
                    // This first block check only picks the analytics event. The action branch
                    // below checks again.
                    val isBlock: Boolean = BlockUserHelper.isMediaBlocked(activity.mediaId)
                    if (isBlock) {
                        UpEventUtils.instance.logSimpleEvent("MediaDetail_Menu_UnBlock_Click")
                    } else {
                        UpEventUtils.instance.logSimpleEvent("MediaDetail_Menu_Block_Click")
                    }
                    activity.apply {
                        val fm = this.supportFragmentManager
                        val mediaId = this.mediaId
                        // Unblocking happens right away, blocking asks for confirmation first
                        if (BlockUserHelper.isMediaBlocked(mediaId)) {
                            this.lifecycleScope.launch {
                                BlockUserHelper.unblockMedia(mediaId)
                            }
                        } else {
                            // The request key is tied to the id so results from dialogs for other
                            // outlets don't reach this listener. Clearing first drops any stored
                            // result under the same key, which `setFragmentResultListener` would
                            // otherwise deliver straight away.
                            val key = "block_media_$mediaId"
                            fm.clearFragmentResult(key)
                            fm.setFragmentResultListener(key, this, BlockMediaPopResultListener(this, mediaId))
                            CommonTitleBtnDialog.newInstance(
                                R.string.App_SecordSure,
                                R.string.App_BlockUserPop_Tips,
                                R.string.App_BlockUser, requestKey = key
                            ).showDialog(fm)
                        }
                    }
                }
                MenuItemType.REPORT -> {
                    UpEventUtils.instance.logSimpleEvent("MediaDetail_Menu_Report_Click")
                    val fm = activity.supportFragmentManager
                    val dialog = ReportUserDialog()
                    // The lambdas read `media` at display time and yield null if the details have
                    // not loaded yet.
                    dialog.reportUserHeader = { activity.media?.iconUrl }
                    dialog.reportUserName = { activity.media?.mediaName }
                    dialog.showDialog(fm)
                }
                else -> {}
            }
        }
    }
}
