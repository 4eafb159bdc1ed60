/*
 * On long press of a video item, shows the fragment's favor dialog for that item's news, creating
 * the dialog once and reusing it afterwards.
 */
package app.loadmore

import android.view.View
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.base.NewsVideoListFragment
import com.telrenia.android.localnews.ui.dialog.FavorNewsDialogFragment
import com.telrenia.android.localnews.ui.me.favor.FavorVideoFragment

class VideoItemLongClickListener(
    private val fragment: NewsVideoListFragment,
    private val item: NewsModel.CommonNewsItem
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        if (fragment.favorDialog == null) {
            fragment.favorDialog = FavorNewsDialogFragment()
        }
        fragment.favorDialog?.news = item.news
        fragment.activity?.let {
            fragment.favorDialog?.showDialog(it.supportFragmentManager)
        }
        // Returning true consumes the long press, so no click follows it.
        return true
    }
}
