/*
 * Keeps the send button in step with the comment field, reporting each edit to the activity and
 * restyling the button after every change.
 */
package app.comment2

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import ui.binding.ActivityNewsCommentBinding

class CommentTextWatcher(
    private val activity: NewsCommentActivity,
    private val binding: ActivityNewsCommentBinding
) : TextWatcher {
    /**
     * The interface requires both of these callbacks; all the work happens in afterTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.onContentChanged()
        binding.tvSend.apply {
            // Empty text or a failed validateInput(false) greys out the button and disables it.
            if (s.isNullOrEmpty() || !activity.validateInput(false)) {
                setBackgroundResource(R.drawable.bg_radius4_c2)
                setTextColor(ContextCompat.getColor(context, UiR.color.c3))
                isEnabled = false
            } else {
                setTextColor(Color.parseColor("#ffffff"))
                setBackgroundResource(R.drawable.bg_radius4_c5)
                isEnabled = true
                // Overlong text keeps the button enabled and only warns. With maxLength 500, each
                // edit at 501 characters shows the toast again.
                if (s.length > activity.maxLength) {
                    app.util5.showToastRes(R.string.App_Comment_Characters)
                }
            }
        }
    }
}
