package scrollbar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar

/** Ties a [StandaloneScrollBar] to a list: the bar shows only while the list can scroll. */
object ScrollBarHelper {
    fun attach(bar: StandaloneScrollBar, list: RecyclerView) {
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                update(bar, recyclerView)
            }
        })
        list.post { update(bar, list) }
    }

    private fun update(bar: StandaloneScrollBar, list: RecyclerView) {
        val scrollable = list.canScrollVertically(1) || list.canScrollVertically(-1)
        bar.visibility = if (scrollable) View.VISIBLE else View.INVISIBLE
    }
}

fun StandaloneScrollBar.attachToRecyclerView(list: RecyclerView) = ScrollBarHelper.attach(this, list)
