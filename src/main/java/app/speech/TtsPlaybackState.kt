package app.speech

import com.telrenia.android.localnews.model.News
import java.util.Locale

/**
 * What the listen player speaks: the news (null for tips), its text and locale, the status, and the
 * position reached (index of the text chunk, offset of the character inside it).
 */
data class TtsPlaybackState(
    val news: News? = null,
    val locale: Locale? = null,
    val content: String? = null,
    var status: PlaybackStatus = PlaybackStatus.IDLE,
    var index: Int = 0,
    var offset: Int = 0
)
