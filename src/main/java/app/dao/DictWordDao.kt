package app.dao

import com.telrenia.android.localnews.model.game.DictWord

interface DictWordDao {
    /** Stores the words of the game dictionary. */
    suspend fun fetchNewsByIds(words: List<DictWord>)

    /** The dictionary entry of a word, or null when the word is not in the dictionary. */
    suspend fun fetchNewsByType(word: String): DictWord?
}
