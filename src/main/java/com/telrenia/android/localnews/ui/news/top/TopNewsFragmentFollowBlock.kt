package com.telrenia.android.localnews.ui.news.top

import app.follow.HotKeyRepository
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.CoroutineScope

/** After a tag follow changes, shows the hot search keywords again so their follow marks are current. */
class TopNewsFragmentFollowBlock(val fragment: TopNewsFragment, val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.hotSearchState.bind(NewsModel.HotSearchTermItem(HotKeyRepository.keywords.toList()))
    }
}
