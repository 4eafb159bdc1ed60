package app.home

import app.game.word.GuessWordNewsReq
import com.telrenia.android.localnews.model.News

/** Loads the single top news card of the For You list. */
class ForYouSingleNewsCoroutine(private val viewModel: NewsViewModel) {
    suspend fun run() {
        viewModel.topNews = GuessWordNewsReq.getGuessWordNews() as? News
    }
}
