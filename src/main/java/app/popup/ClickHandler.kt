/*
 * A click callback whose meaning depends on type: type 0 closes a ToolbarMenuPop and forwards the
 * menu id to a listener, and any other type treats its arguments as read mode, news holder and
 * news. The untyped fields are cast on each click, so mismatched arguments throw
 * ClassCastException at click time.
 */
package app.popup

import android.view.View
import app.news.ui.ReadMode
import app.loadmore.ClickEventType
import news.holder.NormalNewsViewHolder as NewsViewHolder
import com.telrenia.android.localnews.model.News

class ClickHandler(private val target: Any,private val owner: Any,private val data:Any,private val type:Int) : (View) -> Unit {

    override fun invoke(v: View) {
        when(type){
            0->{
                val me = target as ToolbarMenuPop
                // The popup is dismissed before the listener runs.
                me.dismissPop()
                val clickListener = owner as ToolbarMenuPop.MenuItemClickListener
                clickListener.onMenuItemClick((data as ToolbarPopMenu).menuId)
            }
            else ->{
                val mode = target as ReadMode
                val holder = owner as NewsViewHolder
                val news = data as News
                // Only NORMAL_MODE forwards the click as CLICK_SOURCE; every other mode ignores
                // it.
                when(mode){
                    ReadMode.NORMAL_MODE -> {
                        holder.onClickLister.invoke(
                            v,
                            news,
                            ClickEventType.CLICK_SOURCE
                        )
                    }
                    else -> {

                    }
                }
            }
        }
    }
}
