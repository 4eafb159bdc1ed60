/*
 * Builds a full-screen, transparent popup menu with one row for each ToolbarPopMenu entry, each
 * row tagged with its menuId. Tapping a row reports the menuId to the listener and then closes the
 * menu through dismissPop. Tapping the root also closes it. showPop saves the status bar color and
 * dims it on BaseBindingActivity hosts, and dismissPop puts the saved color back on
 * FragmentActivity hosts. Some rows get extras: listen rows show a duration, and media rows
 * without an icon show a follow toggle and a source avatar. updateFavorItem can later restyle the
 * bookmark row.
 */
package app.popup

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.loadmore.BaseBindingActivity
import app.home.FollowViewModel
import app.util5.setDebouncedClickListener
import app.util5.setStatusBarColor
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R.color
import com.telrenia.android.localnews.widget.AvatarView

class ToolbarMenuPop(val activity: Activity, list: ArrayList<ToolbarPopMenu>, listener: MenuItemClickListener?) :
    PopupWindow(activity) {
    /**
     * Saved by showPop and restored by dismissPop. It stays 0 until showPop has run.
     */
    private var originalStatusBarColor = 0

    fun updateFavorItem(favor: Boolean) {
        // Finds rows by the menuId tag set in init. It returns quietly when the content view or
        // the body is missing.
        val llyBody = contentView?.findViewById<LinearLayout>(R.id.lly_body) ?: return
        for (item in llyBody.children) {
            val ivIcon = item.findViewById<ImageView>(R.id.iv_icon)
            val tvName = item.findViewById<TextView>(R.id.tv_name)
            // Only the first bookmark item is updated
            if (item.tag == MenuItemType.MENU_BOOK_MARK) {
                if (favor) {
                    tvName.text = activity.getString(R.string.App_Favor)
                    ivIcon.setImageResource(R.drawable.icon_collection)
                    ivIcon.setColorFilter(ContextCompat.getColor(activity, color.c5))
                } else {
                    tvName.text = activity.getString(R.string.App_Un_Favor)
                    ivIcon.setImageResource(R.drawable.icon_collection_line)
                    // Back to the tint the row is built with (ToolbarPopMenu's default, t1).
                    ivIcon.setColorFilter(ContextCompat.getColor(activity, color.t1))
                }
                return
            }
        }
    }

    fun dismissPop() {
        // Does nothing when the menu is not showing. The color is restored only when the host is a
        // FragmentActivity.
        if (isShowing) {
            dismiss()
            val act = activity
            if (act is FragmentActivity) {
                act.setStatusBarColor(originalStatusBarColor)
            }
        }
    }

    fun showPop(anchor: View?) {
        val act = activity
        // Skips when the menu is already showing or the anchor is null.
        if (!isShowing && anchor != null) {
            try {
                // Saved before showing, so dismissPop can put the original color back.
                originalStatusBarColor = act.window.statusBarColor
                showAsDropDown(anchor)
                if (act is BaseBindingActivity<*>){
                    // Dims the status bar only for BaseBindingActivity hosts. Exceptions from
                    // showing or tinting are printed and swallowed.
                    act.setStatusBarColor2(
                        act,
                        ContextCompat.getColor(act, color.translucent50)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    init {
        val root = LayoutInflater.from(activity).inflate(R.layout.layout_common_toolbar_pop, null)
        // Taps that no row consumes land on this full-screen root and close the menu.
        root.setOnClickListener {
            dismissPop()
        }
        val llyBody = root.findViewById<LinearLayout>(R.id.lly_body)
        list.forEachIndexed { index, popMenu ->
            val item = LayoutInflater.from(activity).inflate(R.layout.item_common_toolbar_pop, null)
            val tvName = item.findViewById<TextView>(R.id.tv_name)
            tvName.text = popMenu.title
            // This tag is what updateFavorItem matches when it looks for the bookmark row.
            item.tag = popMenu.menuId
            // This is the same tv_action view that is used below as the follow toggle. On listen
            // rows it shows the news duration in t3.
            val tvDuration = item.findViewById<TextView>(R.id.tv_action)
            if (popMenu.menuId == MenuItemType.MENU_LISTEN) {
                tvDuration.visibility = View.VISIBLE
                val news = popMenu.news
                if (news != null) {
                    tvDuration.text = news.getListenerDurationDesc(tvDuration.context)
                    tvDuration.setTextColor(ContextCompat.getColor(tvDuration.context, color.t3))
                }
            }
            // Rows with no start icon hide it. If such a row is a media row, tv_action becomes the
            // follow toggle.
            if (popMenu.iconRes == null) {
                item.findViewById<View>(R.id.iv_icon).visibility = View.GONE
                val tvAction = item.findViewById<TextView>(R.id.tv_action)
                val icon = item.findViewById<AvatarView>(R.id.source_icon)
                if (popMenu.menuId == MenuItemType.MENU_MEDIA) {
                    tvAction.visibility = View.VISIBLE
                    val news = popMenu.news
                    if (news != null) {
                        // Draws the follow toggle for the current followed flag.
                        fun showFollowed() {
                            if (news.followed == 1) {
                                tvAction.text = tvAction.context.getString(R.string.App_Following)
                                tvAction.setTextColor(ContextCompat.getColor(tvAction.context, color.t4))
                            } else {
                                tvAction.text = tvAction.context.getString(R.string.App_Common_Follow)
                                tvAction.setTextColor(ContextCompat.getColor(tvAction.context, color.c5))
                            }
                        }
                        showFollowed()
                        // Flips the local followed flag, then passes the old state. For example,
                        // followed = 0 becomes 1 and markMediaFollow sends a follow request.
                        tvAction.setDebouncedClickListener {
                            val followed = news.followed
                            news.followed = if (followed == 1) 0 else 1
                            showFollowed()
                            FollowViewModel().markMediaFollow(news.getNewsMedia(), followed, 2)
                        }
                        icon.visibility = View.VISIBLE
                        // The source avatar is filled only when the host is a FragmentActivity,
                        // passing the name view and a size of 8f.
                        if (activity is FragmentActivity) {
                            icon.setData(news, activity, tvName, 8f)
                        }
                    }
                }else{
                    // On rows with no icon that are not media rows, the action text is hidden.
                    tvAction.visibility = View.GONE
                }
            } else {
                item.findViewById<View>(R.id.iv_icon).visibility = View.VISIBLE
                item.findViewById<ImageView>(R.id.iv_icon).setImageResource(popMenu.iconRes)
                // A tintColor of 0 means the icon keeps its own colors.
                if (popMenu.tintColor != 0) {
                    item.findViewById<ImageView>(R.id.iv_icon)
                        .setColorFilter(ContextCompat.getColor(activity, popMenu.tintColor))
                }
            }
            if (popMenu.endIconRes == null) {
                item.findViewById<View>(R.id.iv_icon_end).visibility = View.GONE
            } else {
                item.findViewById<View>(R.id.iv_icon_end).visibility = View.VISIBLE
                item.findViewById<ImageView>(R.id.iv_icon_end).setImageResource(popMenu.endIconRes)
            }
            // The last row hides its divider. With a single entry, index 0 is also lastIndex.
            if (index == list.lastIndex) {
                item.findViewById<View>(R.id.line).visibility = View.GONE
            }
            item.setDebouncedClickListener {
                // Calls the listener before closing, so the listener runs while the menu is still
                // showing.
                listener?.onMenuItemClick(popMenu.menuId)
                dismissPop()
            }
            llyBody.addView(item)
        }

        contentView = root
        // A transparent background over a full-screen size lets the root catch taps everywhere
        // outside the rows.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
    }

    interface MenuItemClickListener {
        /**
         * Receives the menuId of the tapped row.
         */
        fun onMenuItemClick(type: MenuItemType)
    }
}
