package app.popup

import androidx.annotation.ColorRes
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.R

/**
 * news is declared in the body, so it is not part of equals, hashCode, copy or toString; it is
 * attached after construction.
 */
data class ToolbarPopMenu(val name: String, val iconRes: Int? = null, val menu: MenuItemType,
                          val iconRight:Int? = null, @ColorRes val iconHintRes:Int = R.color.t1) {

    var news: News? = null

}
