/*
 * Shows how many of each reaction one News item has, with one row per reaction type. createBinding
 * inflates the layout and looks up each required child by ID in a fixed order. If a child is
 * absent, it throws with the resource name of that first missing child. initViews then reads the
 * news field, which must be assigned beforehand, and shows or hides one row for each of five
 * DockEmojiEnum values. setupListeners wires dismissal to the close card and to the root view.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ui.binding.ReactionDetailBinding
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.DockEmojiEnum
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.util5.formatCount
import app.util5.setDebouncedClickListener

class ReactionDetailDialog : BaseBindingDialogFragment<ViewBinding>() {

    /**
     * When this is null, initViews returns at once, so every row keeps the visibility it was
     * inflated with.
     */
    var news: News? = null

    override fun createBinding(): ViewBinding {
        // The layout is inflated with no parent, so the inflated view itself is the root, and it
        // must be a ConstraintLayout for the cast at the return to succeed.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_reaction_detail, null, false)
        // id always holds the ID being looked up, so return@run leaves it on the absent view. For
        // example, if ll_like is missing, id stays R.id.ll_like and the error names that resource.
        var id = R.id.action_close
        // Bind every required child; the first missing one falls through to the error below
        run {
            val actionClose = ViewBindings.findChildViewById<CardView>(view, id) ?: return@run
            id = R.id.ll_angry
            val llAngry = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.ll_content
            val llContent = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.ll_interest
            val llInterest = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.ll_like
            val llLike = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.ll_nointerest
            val llNointerest = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.ll_suprise
            val llSuprise = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.tv_angry
            val tvAngry = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_interest
            val tvInterest = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_like
            val tvLike = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_non_interest
            val tvNonInterest = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tv_surprise
            val tvSurprise = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // This is reached only when all twelve lookups succeed, and returning here leaves
            // createBinding, so the throw below runs only after an early return@run.
            return ReactionDetailBinding(
                view as ConstraintLayout,
                actionClose,
                llAngry,
                llContent,
                llInterest,
                llLike,
                llNointerest,
                llSuprise,
                tvAngry,
                tvInterest,
                tvLike,
                tvNonInterest,
                tvSurprise
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        val news = news ?: return
        (binding as ReactionDetailBinding?)?.let {
            // All five rows follow the same rule. A count above zero shows the row with the
            // formatted count and its label, and zero or less hides it with GONE. Both branches
            // set visibility, so running this again after counts change leaves no stale row.
            val angryCount = news.getShowReactionCountByEnum(DockEmojiEnum.ANGRY)
            if (angryCount > 0) {
                it.llAngry.visibility = View.VISIBLE
                it.tvAngry.text = getString(
                    R.string.App_List_Reaction,
                    angryCount.formatCount(),
                    getString(R.string.App_Angry)
                )
            } else {
                it.llAngry.visibility = View.GONE
            }

            // The HAPPY count fills the interest row with the App_Interested label.
            val interestedCount = news.getShowReactionCountByEnum(DockEmojiEnum.HAPPY)
            if (interestedCount > 0) {
                it.llInterest.visibility = View.VISIBLE
                it.tvInterest.text = getString(
                    R.string.App_List_Reaction,
                    interestedCount.formatCount(),
                    getString(R.string.App_Interested)
                )
            } else {
                it.llInterest.visibility = View.GONE
            }

            // SWEAT fills the not-interested row.
            val noInterestCount = news.getShowReactionCountByEnum(DockEmojiEnum.SWEAT)
            if (noInterestCount > 0) {
                it.llNointerest.visibility = View.VISIBLE
                it.tvNonInterest.text = getString(
                    R.string.App_List_Reaction,
                    noInterestCount.formatCount(),
                    getString(R.string.App_NotInterested)
                )
            } else {
                it.llNointerest.visibility = View.GONE
            }

            // THUMBS fills the like row.
            val likeCount = news.getShowReactionCountByEnum(DockEmojiEnum.THUMBS)
            if (likeCount > 0) {
                it.llLike.visibility = View.VISIBLE
                it.tvLike.text = getString(
                    R.string.App_List_Reaction,
                    likeCount.formatCount(),
                    getString(R.string.App_Like)
                )
            } else {
                it.llLike.visibility = View.GONE
            }

            val surpriseCount = news.getShowReactionCountByEnum(DockEmojiEnum.SURPRISED)
            if (surpriseCount > 0) {
                it.llSuprise.visibility = View.VISIBLE
                it.tvSurprise.text = getString(
                    R.string.App_List_Reaction,
                    surpriseCount.formatCount(),
                    getString(R.string.App_Surprised)
                )
            } else {
                it.llSuprise.visibility = View.GONE
            }
        }
    }

    override fun setupListeners() {
        (binding as ReactionDetailBinding?)?.let {
            // The close card uses a plain listener, while the others use the debounced one.
            // Dismissing with state loss allowed keeps this from throwing after the host has saved
            // its state.
            it.actionClose.setOnClickListener {
                dismissAllowingStateLoss()
            }
            // Taps on the content area run an empty handler, whereas the root's handler below
            // dismisses the dialog.
            it.llContent.setDebouncedClickListener {}
            it.root.setDebouncedClickListener {
                dismissAllowingStateLoss()
            }
        }
    }
}
