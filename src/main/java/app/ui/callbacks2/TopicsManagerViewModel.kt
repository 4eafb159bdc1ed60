package app.ui.callbacks2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.news.adapter.TagItem

/**
 * Holds the topics posted by LoadTopicsJob; the value is null until the first load finishes.
 */
class TopicsManagerViewModel() : ViewModel() {
    /** The loaded topic list to be displayed in the UI. */
    val topics: MutableLiveData<List<TagItem.NormalTag>> = MutableLiveData()
}
