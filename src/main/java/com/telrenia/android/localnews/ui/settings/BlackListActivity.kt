/*
 * Shows the user's block list in a pull-to-refresh list and swaps between the list and an
 * empty-state view depending on how many entries the adapter holds. Every reload goes through
 * loadBlockData. The first load is started from initListeners, and later loads come from a swipe
 * or from an unblock event on the shared event bus. Each load runs the package-level
 * fetchBlockData in a coroutine, then stops the refresh spinner and recomputes visibility. Rows
 * are BlockListEntry values kept in the adapter's items list. Each row is bound either as a user
 * or as a media entry and opens a click handler for that entry.
 */
package com.telrenia.android.localnews.ui.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.loadmore.BaseActivity
import app.dao.ClickActionHandler2
import com.telrenia.android.localnews.ui.settings.loadBlockData as fetchBlockData
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.UnBlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.UnBlockUserEvent
import com.telrenia.android.localnews.network.rsp.BlockMediaListRsp
import com.telrenia.android.localnews.network.rsp.BlockUserListRsp
import com.telrenia.android.localnews.widget.AvatarView
import ui.binding.RefreshListBinding
import ui.binding.UserInfoBinding
import time.DateFormatCache
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.LocationUtils
import app.util5.headerBackgroundRes
import app.util5.setDebouncedClickListener
import app.widget2.EmptyStateView
import app.widget2.NoNetworkView

class BlackListActivity : BaseActivity<RefreshListBinding>() {

    companion object {
        /** Read by the factories that build this screen's parts, so this class is loaded first. */
        const val INIT_FLAG = 1
        /**
         * Fallback of 0 used when a user's id or join time is null.
         */
        private const val DEFAULT_FLAG = 0
    }

    /**
     * Created only on first access to value, which updateEmptyState triggers on its first run.
     */
    internal val noNetworkView: Lazy<NoNetworkView> = lazy {
        NoNetworkView(this)
    }

    internal val emptyStateView: Lazy<EmptyStateView> = lazy {
        EmptyStateView(this)
    }

    /**
     * The inner ViewHolder class reads items from this same adapter instance, so row clicks
     * resolve against the list that is on screen.
     */
    internal val adapter: Lazy<BlockListAdapter> = lazy {
        BlockListAdapter(
        )
    }

    override fun createBinding(parent: ViewGroup?): RefreshListBinding {
        val view = layoutInflater.inflate(R.layout.activity_black_list, parent, false)
        // id always holds the view being looked up, so the exception names the first missing view.
        // The fly container is checked for presence but is not stored in the binding.
        var id = R.id.fly
        val fly = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (fly != null) {
            id = R.id.list_view
            val listView = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (listView != null) {
                id = R.id.swipe_refresh
                val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id)
                if (swipeRefresh != null) {
                    return RefreshListBinding(view as ConstraintLayout, listView, swipeRefresh)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Driven only by itemCount: 0 entries shows the empty view and hides the list, and 3 entries
     * shows the list. The no-network view is hidden in both cases.
     */
    internal fun updateEmptyState() {
        if (adapter.value.itemCount == 0) {
            noNetworkView.value.visibility = View.GONE
            emptyStateView.value.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            noNetworkView.value.visibility = View.GONE
            emptyStateView.value.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    override fun initViews() {
        setToolbarTitle(getString(R.string.App_BlockedList))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        binding.recyclerView.adapter = adapter.value
        binding.refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                this,
                com.telrenia.android.localnews.ui.R.color.c5
            )
        )

    }

    override fun initListeners() {
        // A pull-to-refresh reloads the whole list. The spinner is cleared by loadBlockData once
        // that finishes.
        binding.refreshLayout.setOnRefreshListener {
            loadBlockData()
        }
        // Unblocking a user or a media entry elsewhere is announced on the shared event bus, and
        // both events trigger a full reload here. The safe call skips registration when
        // getEventBus returns null.
        SharedViewModels.getEventBus()?.observeEvent(
            this,
            UnBlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            loadBlockData()
        }
        SharedViewModels.getEventBus()?.observeEvent(
            this,
            UnBlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            loadBlockData()
        }
        // Initial load, started after the listeners are in place.
        loadBlockData()
    }

    fun loadBlockData() {
        // Tied to lifecycleScope, so the work is cancelled with the activity. The spinner reset
        // and visibility update run only after fetchBlockData returns.
        lifecycleScope.launch {
            fetchBlockData()
            binding.refreshLayout.isRefreshing = false
            updateEmptyState()
        }
    }

    inner class BlockViewHolder(val binding: UserInfoBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set during binding: exactly one of user and media holds the bound entry and the other is
         * cleared.
         */
        var user: BlockUserListRsp? = null
        var media: BlockMediaListRsp? = null

        init {
            // Opens the user's or the medium's home, whose menu unblocks it (ClickActionHandler2 7).
            binding.infoLayout.setDebouncedClickListener {
                // bindingAdapterPosition is NO_POSITION while the holder is not bound to a
                // position, for example during removal. Such clicks are ignored so that items is
                // never indexed with -1.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    ClickActionHandler2(7, adapter.value.items[position], this@BlackListActivity)(it)
                }
            }
        }
    }

    inner class BlockListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Entries are not ordered here, so row order is the order in which entries are added to
         * this list.
         */
        val items = ArrayList<BlockListEntry>()

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as BlockViewHolder).binding.apply {
                // The top separator is hidden on the first row only, so position 0 has no line
                // above it.
                divider.visibility = if (0 < position) View.VISIBLE else View.GONE
                val item = items[position]
                if (item is BlockListEntry.UserItem) {
                    holder.user = item.user
                    holder.media = null
                    // A null userId falls back to 0 as the headerBackgroundRes key, and null photo
                    // and name fall back to empty strings.
                    avatarView.setAvatar((item.user.userId ?: DEFAULT_FLAG.toLong()).headerBackgroundRes(),
                        item.user.photo ?: "",
                        23f,
                        item.user.name ?: "")
                    descView.text = item.user.showName
                    val userInfo = StringBuffer()
                    userInfo.append(item.user.cityShow)
                    // The admin code is added after the city unless the current language entry's
                    // uploadLocal is "jp". For example, city "A" with admin code "B" gives "A,B |
                    // " followed by the registration-date string.
                    if (!LocationUtils.getCurrentLanguageEntry()
                            .let { "jp" == it.uploadLocal } && !item.user.adminCode.isNullOrEmpty()
                    ) {
                        userInfo.append(",").append(item.user.adminCode)
                    }
                    userInfo.append(" | ")
                    userInfo.append(
                        getString(
                            R.string.App_Registration_Date,
                            DateFormatCache.format("yyyy/MM/dd", Date((item.user.joinTime ?: DEFAULT_FLAG.toLong()) * 1000))
                        )
                    )
                    nameView.text = userInfo.toString()
                } else if (item is BlockListEntry.MediaItem) {
                    holder.user = null
                    holder.media = item.media
                    // mediaId is converted to Long for the same headerBackgroundRes key that the
                    // user branch uses, with 0 when it is null.
                    avatarView.setAvatar((item.media.mediaId?.toLong() ?: 0L).headerBackgroundRes(),
                        item.media.iconUrl ?: "",
                        23f,
                        item.media.mediaName ?: "")
                    descView.text = item.media.mediaName
                    nameView.text = item.media.homeUrl
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_black_holder, parent, false)
            // Same missing-view reporting as createBinding. Every row uses one layout, whatever
            // viewType is.
            var id = R.id.avatar
            val avatar = ViewBindings.findChildViewById<AvatarView>(view, id)
            if (avatar != null) {
                id = R.id.content
                val content = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (content != null) {
                    id = R.id.tv_info
                    val tvInfo = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (tvInfo != null) {
                        id = R.id.tv_name
                        val tvName = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                        if (tvName != null) {
                            id = R.id.v_line
                            val vLine = ViewBindings.findChildViewById<View>(view, id)
                            if (vLine != null) {
                                return BlockViewHolder(
                                    UserInfoBinding(view as LinearLayout, avatar, content, tvInfo, tvName, vLine)
                                )
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

    }

    /**
     * Both subclasses hand their time to the base class, so timestamp can be read without checking
     * whether an entry is a user or a media entry.
     */
    sealed class BlockListEntry(val timestamp: Long) {

        data class MediaItem(val media: BlockMediaListRsp, val time: Long) :
            BlockListEntry(time)

        data class UserItem(val user: BlockUserListRsp, val time: Long) : BlockListEntry(time)
    }

}
