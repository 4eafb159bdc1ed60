/*
 * Forwards the two notification menu entries to the callback, passing the selected MenuItemType
 * itself. Every other entry, and any tap while the activity is finishing, is ignored.
 */
package app.popup

import androidx.fragment.app.FragmentActivity
import app.dao.ActionLambda2 as NotificationMenuAction
import app.popup.MenuItemType.MENU_NEWS_NOTIFICATION
import app.popup.MenuItemType.MENU_NEWS_NOTIFICATION_CLEAN

/**
 * 新闻通知菜单点击分发器
 *
 */
class NewsNotificationMenuListener(
    private val activity: FragmentActivity,
    private val callback: NotificationMenuAction
) : ToolbarMenuPop.MenuItemClickListener {
    override fun onMenuItemClick(menu: MenuItemType) {
        if (activity.isFinishing) {
            return
        }
        // Matching is by enum constant, not by ordinal, so reordering the constants does not
        // change this dispatch.
        when (menu) {
            MENU_NEWS_NOTIFICATION -> {
                callback(MENU_NEWS_NOTIFICATION)
            }
            MENU_NEWS_NOTIFICATION_CLEAN -> {
                callback(MENU_NEWS_NOTIFICATION_CLEAN)
            }
            else -> {
            }
        }
    }

}
