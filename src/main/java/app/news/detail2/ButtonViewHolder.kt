/*
 * RecyclerView row holding a first-paragraph layout and an action listener; it binds no data and
 * wires no clicks.
 */
package app.news.detail2

import androidx.recyclerview.widget.RecyclerView
import app.news.detail.NewsActionListener
import ui.binding.NewsFirstParagraphBinding

class ButtonViewHolder(private val binding:NewsFirstParagraphBinding, private val onClickLister: NewsActionListener) : RecyclerView.ViewHolder(binding.root) {
}
