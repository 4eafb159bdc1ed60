package popup

import android.app.Activity
import android.view.View
import app.popup.MenuItemType
import app.popup.ToolbarMenuPop
import app.popup.ToolbarPopMenu

/** Shows menus in a toolbar popup under anchor; the tapped item is passed to onClick. */
fun Activity.showToolbarPopMenuList(
    anchor: View,
    menus: ArrayList<ToolbarPopMenu>,
    onClick: (ToolbarPopMenu) -> Unit
): ToolbarMenuPop {
    val pop = ToolbarMenuPop(this, menus, object : ToolbarMenuPop.MenuItemClickListener {
        override fun onMenuItemClick(type: MenuItemType) {
            menus.firstOrNull { it.menuId == type }?.let(onClick)
        }
    })
    if (!isFinishing && !isDestroyed) {
        pop.showPop(anchor)
    }
    return pop
}
