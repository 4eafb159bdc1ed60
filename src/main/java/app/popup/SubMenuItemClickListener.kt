/*
 * Handles a submenu tap by passing to the callback the title of each stored ToolbarPopMenu whose
 * menuId equals the tapped type.
 */
package app.popup

import actions.ClickAction
import app.base.HostActivity

/**
 * 二级菜单点击分发器
 *
 */
class SubMenuItemClickListener(
    private val activity: HostActivity,
    //保存的所有的menu数据
    private val menuItems: ArrayList<ToolbarPopMenu>,
    //submenu的点击回调接口
    private val callback: ClickAction
) : ToolbarMenuPop.MenuItemClickListener {
    override fun onMenuItemClick(menu: MenuItemType) {
        if (activity.isFinishing) {
            return
        }
        // With no match the callback is not called; with duplicate ids it is called once per
        // matching entry, in list order.
        val filter = menuItems.filter { it.menuId == menu }
        filter.forEach{ it-> callback(it.title) }
    }

}
