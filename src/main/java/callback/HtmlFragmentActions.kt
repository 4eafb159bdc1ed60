package callback

import com.telrenia.android.localnews.ui.news.detail.NewsContentHtmlFragment

/** Taps of the HTML detail page; kind 4 is the floating voice button, which plays or pauses the voice news. */
class ClickAction(val fragment: NewsContentHtmlFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind != 4) return
        val player = fragment.player ?: return
        if (player.isPlaying) {
            player.pause()
        } else {
            // At the end, playback restarts from the beginning.
            if (player.currentPosition >= player.duration) {
                player.seekTo(0)
                fragment.voiceBinding?.playProgress?.progress = 0
            }
            player.play()
        }
    }
}

/** Bus events of the HTML detail page; kind 3 is a font change, which redraws every row at the new size. */
class EventAction(val fragment: NewsContentHtmlFragment, val kind: Int) : (Any) -> Unit {
    override fun invoke(event: Any) {
        if (kind != 3) return
        fragment.adapter?.reloadFontGear()
        fragment.adapter?.notifyDataSetChanged()
    }
}

/** Called once the HTML paragraph has loaded; kind 1 then adds the article's end below it, which loads the related news. */
class ParagraphAction(val fragment: NewsContentHtmlFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1 && fragment.isAdded) fragment.onVisibilityChanged(true)
    }
}
