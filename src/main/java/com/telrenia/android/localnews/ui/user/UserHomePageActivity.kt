/*
 * Shows a user's profile: a header with avatar, name, city and join date, over a tabbed pager of
 * posts and comments, loaded from the network with retry. start() checks the id and packs three
 * extras, which lazy delegates read back on first use. initViews sets up the toolbar, and
 * initListeners subscribes to network-change events and loads at once through loadUserInfo.
 * loadUserInfo runs the request on the IO dispatcher, then switches between the content, empty and
 * no-network views. MoreMenuListener reads userId and the cached userHomePage to open the block
 * and report dialogs.
 */
package com.telrenia.android.localnews.ui.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.chat.ClientHolder
import app.chat.UserCenter
import app.loadmore.BaseActivity
import com.common.android.coroutinehttp.lib.ApiException
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.network.rsp.UserHomePage
import com.telrenia.android.localnews.ui.dialog.ReportUserDialog
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import ui.binding.LinearTabPagerBinding
import time.DateFormatCache
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.popup.MenuItemType
import app.popup.ToolbarMenuPop
import app.network.runWithRetry as executeWithRetry
import app.share.MultiActionLambda
import app.userhome.UserPageAdapter
import app.util5.BlockUserHelper
import app.util5.UpEventUtils
import app.util5.headerBackgroundRes
import app.util5.setDebouncedClickListener
import app.widget2.EmptyStateView
import app.widget2.NoNetworkView
import java.util.Date

class UserHomePageActivity : BaseActivity<LinearTabPagerBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0

        fun start(context: Context, userName: String, userId: Long, eventStr: String) {
            // An id of zero or less starts nothing, and 0 is also the value read back when the
            // extra is missing.
            if (userId > 0) {
                val intent = Intent(context, UserHomePageActivity::class.java)
                intent.putExtra("EX_KEY_USER_ID", userId)
                intent.putExtra("EX_KEY_USER_NAME", userName)
                intent.putExtra("EX_KEY_FROM_EVENT_STR", eventStr)
                // Starting an activity from a non-Activity context, such as the application,
                // requires FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }

        }
    }

    /**
     * Lazy so the intent is read only after the activity exists; a missing extra yields 0.
     */
    private val userIdLazy = lazy { intent.getLongExtra("EX_KEY_USER_ID", 0L) }
    private val userNameLazy = lazy { intent.getStringExtra("EX_KEY_USER_NAME") ?: "" }
    private val fromEventLazy = lazy { intent.getStringExtra("EX_KEY_FROM_EVENT_STR") ?: "" }
    val placeholderLazy = lazy {
        LoadingDialogFragment()
    }
    /**
     * Holds the last profile that loaded; it stays null until the first success and is replaced on
     * each later one.
     */
    var userHomePage : UserHomePage ?= null
    private var tabMediator: TabLayoutMediator? = null
    private val loadingViewLazy = lazy {
        // An empty click listener makes the view clickable, so taps don't fall through to the
        // views beneath it. Attached to the binding root, it fills the place of the hidden info
        // and pager.
        NoNetworkView(this).also {
                    it.setOnClickListener(View.OnClickListener {  })
                    it.attachTo(binding.rootView)
            }
    }
    /**
     * Like the no-network view, it is created on first access, which happens on every path through
     * loadUserInfo, and sits over the root.
     */
    private val emptyViewLazy = lazy {
        EmptyStateView(this).also {
            it.setOnClickListener(View.OnClickListener {  })
            it.attachTo(binding.rootView)
        }
    }
    val userId : Long
        get() = userIdLazy.value


    override fun initViews() {
        UpEventUtils.logEventWithPair(
            "UserProfile_Show",
            "From",
            fromEventLazy.value
        )
        mToolbarBinding.run {
            root.elevation = 0f
            bgTitle.visibility = View.GONE
            val currentUser = UserCenter.getCurrentUser()
            // On one's own profile the more menu is hidden, so block and report are not offered;
            // with no current user the menu is shown.
            if (currentUser != null && userId == currentUser.id) {
                actionRightMainMenu.visibility = View.GONE
            } else {
                actionRightMainMenu.visibility = View.VISIBLE
                actionRightMainMenu.setImageResource(R.drawable.icon_more)
            }
        }

    }

    override fun initListeners() {
        // Every network-change event reloads the profile; the observation is tied to this
        // activity's lifecycle.
        SharedViewModels.createViewModel()?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate,
            false
        ) {
            loadUserInfo()
        }
        mToolbarBinding.actionRightMainMenu.setDebouncedClickListener {
            MultiActionLambda(this, 4).invoke(it)
        }
        // The first load; later loads come only from the network-change observer, so a failed load
        // is retried when the network state changes.
        loadUserInfo()
    }

    fun loadUserInfo() {
        lifecycleScope.launch {
            // The request runs off the main thread, and the rest of the block resumes on
            // lifecycleScope's main dispatcher; the coroutine is cancelled when the activity is
            // destroyed.
            val result = withContext(Dispatchers.IO) {
                ClientHolder.executeWithRetry {
                    fetchUserHomePage(hashMapOf(
                        "user_id" to userId,
                        "name" to userNameLazy.value
                    ))
                }
            }
            // The load counts as a success only when both nested data levels are non-null;
            // anything else falls through to the error branch.
            result.data?.data?.let {rsp ->
                binding.infoContainer.visibility = View.VISIBLE
                userHomePage = rsp.user
                binding.run {
                    avatar.setAvatar(
                        rsp.user.id.headerBackgroundRes(),
                        rsp.user.photo,
                        32f,
                        rsp.user.name
                    )

                    textOne.text = rsp.user.name
                    textTwo.text = rsp.user.cityShow
                    // joinTime is in seconds and Date takes milliseconds, so 1700000000 becomes
                    // 1700000000000.
                    textThree.text = getString(R.string.App_Registration_Date, DateFormatCache.format("yyyy/MM/dd", Date(rsp.user.joinTime * 1000)))

                    loadingViewLazy.value.visibility = View.GONE
                    emptyViewLazy.value.visibility = View.GONE
                    frame.visibility = View.VISIBLE

                    // The old mediator is detached before a new adapter is set, so a reload does
                    // not leave two mediators bound to the same tabs.
                    tabMediator?.detach()
                    pager.adapter = UserPageAdapter(this@UserHomePageActivity,supportFragmentManager, lifecycle)
                    // Only positions 0 and 1 get a label; any other position keeps an empty tab.
                    tabMediator = TabLayoutMediator(tabs, pager) { tab, position ->
                        if (position == 0) {
                            tab.text = "Posts"
                        } else if (position == 1) {
                            tab.text = "Comments"
                        }
                    }.also { it.attach() }
                    pager.setCurrentItem(DEFAULT_INDEX, false)
                }
            } ?: run {
                // An ApiException shows the empty view with the no-data title, and any other
                // failure shows the no-network view; both hide the header and the pager.
                if (result.error is ApiException) {
                    loadingViewLazy.value.visibility = View.GONE
                    emptyViewLazy.value.visibility = View.VISIBLE
                    emptyViewLazy.value.setEmptyTitle(emptyViewLazy.value.context.getString(R.string.App_NoData))
                    binding.infoContainer.visibility = View.GONE
                    binding.frame.visibility = View.GONE
                } else {
                    loadingViewLazy.value.visibility = View.VISIBLE
                    emptyViewLazy.value.visibility = View.GONE
                    binding.infoContainer.visibility = View.GONE
                    binding.frame.visibility = View.GONE
                }
            }
        }
    }

    class MoreMenuListener(
        private val pageActivity: UserHomePageActivity
    ) : ToolbarMenuPop.MenuItemClickListener {

        override fun onMenuItemClick(menu: MenuItemType) {
            val activity = pageActivity
            // Showing a dialog through the fragment manager of a finishing or destroyed activity
            // can fail, so the click is ignored then.
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            when (menu) {
                MenuItemType.BLOCK -> {
                    // The check only picks which event is logged; the same dialog call follows
                    // either way.
                    if (BlockUserHelper.isUserBlocked(activity.userId)) {
                        UpEventUtils.logSimpleEvent("UserProfile_More_UnBlock_Click")
                    } else {
                        UpEventUtils.logSimpleEvent("UserProfile_More_Block_Click")
                    }
                    BlockUserHelper.showBlockUserDialog(
                        activity.supportFragmentManager,
                        activity,
                        activity.userId,
                        "UserProfile"
                    )
                }
                MenuItemType.REPORT -> {
                    UpEventUtils.logSimpleEvent("UserProfile_More_Report_Click")
                    val dialog = ReportUserDialog()
                    // The lambdas read userHomePage when the dialog calls them, so they give null
                    // if the profile never loaded.
                    dialog.reportUserHeader = { activity.userHomePage?.photo }
                    dialog.reportUserName = { activity.userHomePage?.name }
                    dialog.showDialog(activity.supportFragmentManager)
                }
                else -> Unit
            }
        }
    }

    override fun createBinding(container: ViewGroup?): LinearTabPagerBinding {
        // Passing false leaves the inflated root unattached; the base class decides where it goes.
        return LinearTabPagerBinding.inflate(layoutInflater, container, false)
    }
}
