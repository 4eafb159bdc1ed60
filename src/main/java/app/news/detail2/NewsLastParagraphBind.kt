/*
 * Binds the tags block under the last paragraph of a news item and shares its area keywords with
 * the detail screen. It collects the original keywords of the news's area tags and makes a fresh
 * copy of each. Then, on the main thread, it shows or hides the tags and sets a tag adapter.
 * Inside NewsDetailActivity it also stores both lists for the holder, where one activity-scoped
 * observer per holder reads them each time it fires.
 */
package app.news.detail2

import actions.ClickAction
import app.news.adapter.OperableTagAdapter
import app.news.adapter.TagItem
import android.view.View
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.ui.news.detail.FunctionObserver
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.WeakHashMap

class NewsLastParagraphBind(
    private val news: News,
    private val holder: NewsLastParagraphViewHolder
) {

    private val binding = holder.binding

    private companion object {
        /**
         * Weak keys let an entry disappear once its holder is no longer referenced elsewhere; the
         * map also records which holders already have an observer.
         */
        private val keyWordLists =
            WeakHashMap<NewsLastParagraphViewHolder, Pair<ArrayList<AreaKeyWord>, ArrayList<AreaKeyWord>>>()
    }

    suspend fun bind() {
        val tagBeans = news.getTagBeans()
        val areaTagList = tagBeans
            .filterIsInstance<TagItem.AreaTag>()
        // 保留原始地区关键词，并复制一份（含关注状态）
        val originAreaKeyWordList = ArrayList<AreaKeyWord>()
        val newAreaKeyWordList = ArrayList<AreaKeyWord>()
        val newFollowStateList = ArrayList<Boolean>(areaTagList.size).apply {
            areaTagList.forEach {
                originAreaKeyWordList.add(it.keyWord)
                // Each copy is a new AreaKeyWord with the same id, names and follow flag, so
                // changing a copy's follow flag leaves the original untouched.
                val cloneItem = AreaKeyWord(
                    id = it.keyWord.id,
                    name = it.keyWord.name,
                    adminName = it.keyWord.adminName,
                    names = it.keyWord.names
                ).apply {
                    follow = it.keyWord.follow
                }
                add(newAreaKeyWordList.add(cloneItem))
            }
        }
        // View changes and map access happen on the main thread, where LiveData also calls
        // observers, so the map is touched from only one thread.
        withContext(Dispatchers.Main) {
            if (tagBeans.isEmpty()) {// 标签为空，隐藏标签布局块
                binding.tags.visibility = View.GONE
            } else {
                binding.tags.visibility = View.VISIBLE
            }
            val zalneLixTagAdapter = OperableTagAdapter(
                tagBeans,
                { v, d, t -> holder.onClickLister(v, d, t); Unit },
                "NewsDetail"
            )
            binding.tags.adapter = zalneLixTagAdapter
            (holder.context as? NewsDetailActivity)?.let {
                // The observer is tied to the activity's lifecycle and gets both the original and
                // the copied keyword lists of the holder's latest bind.
                val registered = keyWordLists.containsKey(holder)
                keyWordLists[holder] = originAreaKeyWordList to newAreaKeyWordList
                if (!registered) {
                    it.liveData.observe(it,
                        FunctionObserver {
                            val lists = keyWordLists.getValue(holder)
                            ClickAction(
                                5,
                                lists.first, lists.second
                            )(it)
                        }
                    )
                }
            }
        }
    }
}
