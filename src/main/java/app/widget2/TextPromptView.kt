package app.widget2

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ui.binding.ItemElectionCandidateBiographyBinding

/**
 * One biography row of an election candidate: a dot and a text. The caller inflates the row into
 * this view and sets binding before setShowText.
 */
class TextPromptView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    var binding: ItemElectionCandidateBiographyBinding? = null

    fun setShowText(text: String) {
        binding?.biography?.text = text
    }
}
