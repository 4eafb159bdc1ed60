package app.dao

import android.view.View
import androidx.sqlite.SQLiteConnection
import com.telrenia.android.localnews.model.NewsMediaV2
import news.holder.ClickableViewHolder

// Shared callback class; kind selects which one runs.
class MultiClosure1(val kind: Int, val target: Any?, val arg: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        when (kind) {
            // Inserts the media list on the connection of the running transaction.
            1 -> (target as NewsMediaDao).insertAdapter.insert(p as SQLiteConnection, arg as List<NewsMediaV2>)
            // A tapped search history key goes to the holder's listener.
            else -> (target as ClickableViewHolder).onClickListener(p as View, arg as String)
        }
        return Unit
    }
}
