/*
 * Offers a menu for a favorited news item. Tapping the backdrop dismisses it, and the share panel
 * passes news to shareNews together with the hosting activity. The unfavorite panel's click is
 * routed through CallbackDispatcher5 with this fragment and the code 7. The caller must set news
 * before a tap for sharing to act, because a null news makes that tap do nothing. The binding is
 * built by hand from dialog_favor_news_menu.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ui.binding.FourPanelBinding
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.util5.setDebouncedClickListener
import app.util5.shareNews
import app.callbacks.CallbackDispatcher5

class FavorNewsDialogFragment : BaseBindingDialogFragment<FourPanelBinding>() {

    var news: News? = null

    override fun setupListeners(){
        binding?.apply {
            root.setDebouncedClickListener {
                dismiss()
            }

            panelFour.setDebouncedClickListener {
            }
            panelThree.setDebouncedClickListener {
                news?.let { shareNews(requireActivity(), it) }
            }
            // Unfavorites the news, posts the result and dismisses.
            panelTwo.setDebouncedClickListener(CallbackDispatcher5(this@FavorNewsDialogFragment, 7))
        }
    }

    override fun initViews() {}

    /**
     * The two icons are only checked for presence, while the three menu containers and the root go
     * into FourPanelBinding; id always holds the last id tried, so the exception names the first
     * missing view.
     */
    override fun createBinding(): FourPanelBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_favor_news_menu, null, false)
        var id = R.id.ic_delete
        run {
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ic_share
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.menu_delete
            val menuDelete = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.menu_share
            val menuShare = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.rate_layout
            val rateLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            return FourPanelBinding(view as ConstraintLayout, menuDelete, menuShare, rateLayout)
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        var cachedNews: News? = null
    }
}
