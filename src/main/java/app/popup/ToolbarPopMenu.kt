/*
 * A toolbar popup menu entry holding a title, optional icons, a menu id and a tint. news is
 * declared outside the constructor, so equals, hashCode and copy ignore it.
 */
package app.popup

import androidx.annotation.ColorRes
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.R

data class ToolbarPopMenu(val title: String, val iconRes: Int? = null, val menuId: MenuItemType,
                          val endIconRes:Int? = null, @ColorRes val tintColor:Int = R.color.t1) {

    var news: News? = null

}
