package app.popup

import android.view.View
import app.base.HostActivity
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV

/**
 * Builds the "more" menu of a news page and shows it under the anchor. Which entries it offers
 * depends on where the news comes from; the clicks go to NewsDetailMenuListener.
 */
object NewsMenuHelper {

    fun showNewsMenu(
        news: News?,
        activity: HostActivity,
        sourceType: ArticleSourceType,
        anchor: View?,
        callback: (Int) -> Any?
    ): ToolbarMenuPop {
        // A failed read counts as day mode.
        val nightMode = try {
            MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        val menus = ArrayList<ToolbarPopMenu>()
        menus.add(ToolbarPopMenu(activity.getString(R.string.App_Menu_Font_Size), null, MenuItemType.MENU_FONT_SIZE))
        // Only pages that show the original link offer the browser entry.
        if (sourceType != ArticleSourceType.DETAIL) {
            menus.add(ToolbarPopMenu(activity.getString(R.string.App_Menu_Browser_Mode), null, MenuItemType.MENU_BROWSER))
        }
        if (sourceType != ArticleSourceType.WITHOUT_COPYRIGHTED) {
            menus.add(ToolbarPopMenu(activity.getString(R.string.App_Share, ""), null, MenuItemType.MENU_SHARE))
        }
        // The bookmark row starts unfavored; updateFavorItem switches it once the state is known.
        menus.add(ToolbarPopMenu(activity.getString(R.string.App_Un_Favor), R.drawable.icon_collection_line, MenuItemType.MENU_BOOK_MARK))
        if (nightMode) {
            menus.add(ToolbarPopMenu(activity.getString(R.string.App_Menu_DayNight), R.drawable.icon_sleep, MenuItemType.MENU_DAY_NIGHT))
        } else {
            menus.add(ToolbarPopMenu(activity.getString(R.string.App_Menu_Day), R.drawable.icon_day, MenuItemType.MENU_DAY_NIGHT))
        }
        menus.add(ToolbarPopMenu(activity.getString(R.string.App_ListenNews_Title), null, MenuItemType.MENU_LISTEN))
        menus.add(ToolbarPopMenu(activity.getString(R.string.App_Custom_Report_Title), R.drawable.false_me, MenuItemType.MENU_REPORT))
        val pop = ToolbarMenuPop(activity, menus, NewsDetailMenuListener(activity, news, sourceType, { callback(it) }, nightMode))
        if (!activity.isFinishing && !activity.isDestroyed) {
            pop.showPop(anchor)
        }
        return pop
    }
}
