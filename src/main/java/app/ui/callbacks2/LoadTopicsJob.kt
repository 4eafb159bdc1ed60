/*
 * Fetches followed tags from FollowTagStore and wraps each tag as a NormalTag in order. It then
 * posts the list to the view model's topics LiveData, which postValue allows from any thread.
 */
package app.ui.callbacks2

import app.follow.FollowTagStore
import app.news.adapter.TagItem
import com.telrenia.android.localnews.model.UserNewsTag

class LoadTopicsJob(
    private val viewModel: TopicsManagerViewModel
) {

    /**
     * Executes the job that loads topics.
     */
    suspend fun run() {
        val topicList = ArrayList<TagItem.NormalTag>()
        val tags = FollowTagStore.fetchTags()
        tags.map { tag: UserNewsTag ->
            topicList.add(
                TagItem.NormalTag(tag.tag)
            )
        }
        viewModel.topics.postValue(topicList)
    }
}
