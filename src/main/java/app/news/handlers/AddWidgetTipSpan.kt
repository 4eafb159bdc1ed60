/*
 * A clickable text span that opens the add-widget tip dialog from the top-news screen.
 */
package app.news.handlers

import android.text.style.ClickableSpan
import android.view.View

import com.telrenia.android.localnews.ui.dialog.AddTopNewsWidgetTipDialog
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment

class AddWidgetTipSpan(private val fragment: TopNewsFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        // Each click builds a new dialog, hosted by the fragment's child fragment manager.
        AddTopNewsWidgetTipDialog()
            .showDialog(fragment.childFragmentManager)
    }
}
