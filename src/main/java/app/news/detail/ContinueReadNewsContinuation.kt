/*
 * Gathers follow-up content for a news detail: during US elections it fetches the election
 * candidate once, then loads the editor's-choice next news and guess-word news, and signals
 * loading.
 */
package app.news.detail

import app.game.word.GuessWordNewsReq
import app.util2.AppUtils
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.editorchoice.EditorChoiceReq

internal suspend fun NewsDetailViewModel.continueReadNews(news: News) {
    val newsId = news.newsId
    if (AppUtils.isUsElection() && electionCandidate == null) {
        electionCandidate = getElection(newsId)
    }
    nextNews = EditorChoiceReq.getEditorChoiceNews(true)
    guessNewsList = GuessWordNewsReq.getGuessWordNews()
    loadingType.postValue(true)
}
