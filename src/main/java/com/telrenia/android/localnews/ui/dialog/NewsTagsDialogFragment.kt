/*
 * Shows a dialog listing the given tag chips in a wrapping row layout, where tapping an area chip
 * flips that keyword's follow flag. The close button then hands the changed follows to
 * ClickAction. createBinding inflates the layout and checks for the views it needs. initViews
 * copies every area keyword's flag into keywords before the adapter is attached, and the click
 * handler changes the shared TagItem keywords in place. Because of this, initViews must run before
 * the close button is tapped, or there are no copies to compare against.
 */
package com.telrenia.android.localnews.ui.dialog

import actions.ClickAction
import app.news.adapter.OperableTagAdapter
import app.news.adapter.TagItem
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.card.MaterialCardView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.CardRecyclerBinding
import app.home.FollowViewModel
import app.util5.setDebouncedClickListener

/**
 * Chip clicks change the keyword objects inside the passed tagItems, so the caller's items also
 * end up with the new follow flags.
 */
class NewsTagsDialogFragment(
    val tagItems: ArrayList<TagItem> = ArrayList(),
    val from: String = "",
) : BaseBindingDialogFragment<CardRecyclerBinding>() {

    val viewModel by viewModels<FollowViewModel>()

    /**
     * One copy per AreaTag, in tagItems order, filled once in initViews; clicks never touch these
     * copies.
     */
    val keywords = ArrayList<AreaKeyWord>()

    // 选中的状态
    val selectedKeywords = ArrayList<AreaKeyWord>()

    /**
     * Looks up each required view in turn, and id always holds the last id tried; tv_desc and
     * tv_title are only checked for presence and are not kept in the binding.
     */
    override fun createBinding(): CardRecyclerBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_news_tags, null, false)
        var id = R.id.action_close
        val actionClose = ViewBindings.findChildViewById<MaterialCardView>(view, id)
        if (actionClose != null) {
            id = R.id.tags
            val tags = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (tags != null) {
                id = R.id.tv_desc
                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                    id = R.id.tv_title
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        return CardRecyclerBinding(view as ConstraintLayout, actionClose, tags)
                    }
                }
            }
        }
        // id is the first view that was not found, so if tags is missing the message names tags.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        binding?.run {
            // ROW direction with Flexbox lets chips run across and wrap onto new lines instead of
            // scrolling.
            val layoutManager = FlexboxLayoutManager(root.context, FlexDirection.ROW)
            tags.run {
                this.layoutManager = layoutManager
                // An area chip flips its keyword's follow flag itself; keywords keeps copies of the
                // flags as opened, so the close button can send each follow and unfollow.
                tagItems.filterIsInstance<TagItem.AreaTag>().forEach {
                    // Adding it.keyWord itself would make every copy the same object as its chip,
                    // so flags could never differ and nothing would be sent.
                    keywords.add(AreaKeyWord(it.keyWord.id, it.keyWord.name, it.keyWord.adminName, it.keyWord.names).apply { follow = it.keyWord.follow })
                }
                // With no tags at all, the list is hidden rather than left as empty space.
                if (tagItems.isEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                }
                // The handler casts every clicked tag to AreaTag, so only area chips are expected
                // to report clicks here.
                adapter = OperableTagAdapter(tagItems, { _, tag, _ ->
                    val it = (tag as TagItem.AreaTag).keyWord
                    it.follow = !it.follow
                    // selectedKeywords only holds keywords turned on during this session; turning
                    // off a keyword that was already followed when the dialog opened has nothing
                    // to remove.
                    if (it.follow) {
                        selectedKeywords.add(it)
                    } else {
                        selectedKeywords.remove(it)
                    }
                    // Redraws every chip so the flipped flag shows.
                    binding?.tags?.adapter?.notifyDataSetChanged()
                }, "NewsList")
            }
        }
    }

    override fun setupListeners() {
        binding?.run {

            actionClose.setDebouncedClickListener {
                // Each area keyword whose flag differs from its copy is followed or unfollowed, as
                // on the article page; nothing is sent when none changed.
                ClickAction(5, ArrayList(tagItems.filterIsInstance<TagItem.AreaTag>().map { it.keyWord }), keywords)(true)
                // Dismissal comes after the follows are handed off; the state-loss variant avoids
                // an exception if the host state is already saved.
                dismissAllowingStateLoss()
            }
        }
    }
}
