/*
 * Adds live data for the media being shown to the follow view model.
 */
package app.media

import androidx.lifecycle.MutableLiveData
import com.telrenia.android.localnews.model.NewsMediaV2
import app.home.FollowViewModel

class MediaDetailViewModel : FollowViewModel() {
    val mediaLiveData = MutableLiveData<NewsMediaV2>()
}
