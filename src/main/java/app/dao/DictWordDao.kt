package app.dao

import com.telrenia.android.localnews.model.game.DictWord

interface DictWordDao {
    /** Stores the words of the game dictionary. */
    suspend fun fetchNewsByIds(words: List<DictWord>)
}
