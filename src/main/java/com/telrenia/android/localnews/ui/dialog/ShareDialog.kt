/*
 * Shows a bottom-sheet share picker for one ShareCard and passes the tapped ShareItem to a
 * caller-supplied handler. The caller sets shareContent, the show* flags and the callbacks.
 * onViewCreated reads these values once, so changing them after the view exists does not change
 * the visible sheet. onCreateView inflates the layout and builds a ShareSheetBinding by hand.
 * onViewCreated uses that binding to fill the preview, toggle the optional rows and attach click
 * listeners, and every listener leads into onShareItemClicked. That method stores the item's name
 * in the default MMKV store, and the next sheet reads the name back to promote that item into the
 * last-share slot.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.home.DispatchHandler
import app.share.ShareAppThunk
import app.share.ShareBeanNews
import app.share.ShareCard
import app.share.WeatherShareCard
import app.util5.dpToPx
import app.util5.setDebouncedClickListener
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.widget.AvatarView
import com.telrenia.android.localnews.widget.ShareItemView
import com.tencent.mmkv.MMKV
import share.ShareItem
import ui.binding.ShareSheetBinding

class ShareDialog : BottomSheetDialogFragment() {
    /**
     * Receives every tapped item, including items that are not remembered as the last share. When
     * it is null, a tap is still stored but nothing else happens.
     */
    var onItemSelectedCallback: DispatchHandler? = null
    /**
     * Invoked from onDismiss after the superclass has handled the dismissal. This covers the close
     * button and any other way the sheet is dismissed.
     */
    var dismissCallback: ShareAppThunk? = null

    /**
     * Null until onCreateView has built it, and this class never resets it. While it is null,
     * hideCardPost does nothing.
     */
    var binding: ShareSheetBinding? = null

    /**
     * Supplies the preview cover, avatar, city name and title. When it is null, the preview keeps
     * the layout's defaults and cardPost stays visible.
     */
    var shareContent: ShareCard? = null
    /**
     * Each show flag sets the visibility of its optional row in onViewCreated. It also decides
     * whether a remembered last share of that kind may be promoted into itemLastShare.
     */
    var showLine = false

    var showReddit = false

    var showWhatsapp = false

    var showTelegram = false

    var showNextDoor = false

    // Items that are remembered as the last used share target
    val shareItems = listOf(
        ShareItem.ITEM_FACEBOOK,
        ShareItem.ITEM_TWITTER,
        ShareItem.ITEM_FACEBOOK_GROUPS,
        ShareItem.ITEM_NEXT_DOOR,
        ShareItem.ITEM_REDDIT,
        ShareItem.ITEM_STORIES,
        ShareItem.ITEM_EMAIL,
        ShareItem.ITEM_TEXT_MESSAGE,
        ShareItem.ITEM_WHATSAPP,
        ShareItem.ITEM_TELEGRAM,
        ShareItem.ITEM_FACEBOOK_MESSENGER,
        ShareItem.ITEM_INSTAGRAM,
        ShareItem.ITEM_LINE
    )

    /**
     * Applies the BottomSheetDialog style to the dialog that this fragment creates.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog adds the returned view to its own container.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_share, container, false)
        // Looks up every child view; the first missing one ends up in the exception below
        var id = R.id.action_close
        // Each lookup first writes the id it is about to try. When a lookup returns null and the
        // block exits early, id still holds the missing view's id for the exception message after
        // the block.
        run missingView@{
            val actionClose = ViewBindings.findChildViewById<CardView>(view, id) ?: return@missingView
            id = R.id.card_copy_link
            val cardCopyLink = ViewBindings.findChildViewById<CardView>(view, id) ?: return@missingView
            id = R.id.card_post
            val cardPost = ViewBindings.findChildViewById<CardView>(view, id) ?: return@missingView
            id = R.id.card_stories
            val cardStories = ViewBindings.findChildViewById<CardView>(view, id) ?: return@missingView
            id = R.id.item_copy_link
            val itemCopyLink = ViewBindings.findChildViewById<ShareItemView>(view, id) ?: return@missingView
            id = R.id.item_email
            val itemEmail = ViewBindings.findChildViewById<ShareItemView>(view, id) ?: return@missingView
            id = R.id.item_facebook
            val itemFacebook = ViewBindings.findChildViewById<ShareItemView>(view, id) ?: return@missingView
            id = R.id.item_facebook_groups
            val itemFacebookGroups = ViewBindings.findChildViewById<ShareItemView>(view, id) ?: return@missingView
            id = R.id.item_facebook_messenger
            val itemFacebookMessenger = ViewBindings.findChildViewById<ShareItemView>(view, id) ?: return@missingView
            id = R.id.item_instagram
            val itemInstagram = ViewBindings.findChildViewById<ShareItemView>(view, id) ?: return@missingView
            id = R.id.item_last_share
            val itemLastShare = ViewBindings.findChildViewById<ShareItemView>(view, id) ?: return@missingView
            id = R.id.item_line
            val itemLine = ViewBindings.findChildViewById<ShareItemView>(view, id) ?: return@missingView
            id = R.id.item_more
            val itemMore = ViewBindings.findChildViewById<ShareItemView>(view, id) ?: return@missingView
            id = R.id.item_next_door
            val itemNextDoor = ViewBindings.findChildViewById<ShareItemView>(view, id) ?: return@missingView
            id = R.id.item_post
            val itemPost = ViewBindings.findChildViewById<ShareItemView>(view, id) ?: return@missingView
            id = R.id.item_reddit
            val itemReddit = ViewBindings.findChildViewById<ShareItemView>(view, id) ?: return@missingView
            id = R.id.item_share_image
            val itemShareImage = ViewBindings.findChildViewById<ShareItemView>(view, id) ?: return@missingView
            id = R.id.item_stories
            val itemStories = ViewBindings.findChildViewById<ShareItemView>(view, id) ?: return@missingView
            id = R.id.item_telegram
            val itemTelegram = ViewBindings.findChildViewById<ShareItemView>(view, id) ?: return@missingView
            id = R.id.item_text_message
            val itemTextMessage = ViewBindings.findChildViewById<ShareItemView>(view, id) ?: return@missingView
            id = R.id.item_twitter
            val itemTwitter = ViewBindings.findChildViewById<ShareItemView>(view, id) ?: return@missingView
            id = R.id.item_whatsapp
            val itemWhatsapp = ViewBindings.findChildViewById<ShareItemView>(view, id) ?: return@missingView
            id = R.id.iv_news_cover
            val ivNewsCover = ViewBindings.findChildViewById<ShapeableImageView>(view, id) ?: return@missingView
            id = R.id.iv_news_source
            val ivNewsSource = ViewBindings.findChildViewById<AvatarView>(view, id) ?: return@missingView
            id = R.id.tv_news_source
            val tvNewsSource = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingView
            id = R.id.tv_news_title
            val tvNewsTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missingView

            // The cast requires the layout root to be a LinearLayout. Any other root type throws
            // ClassCastException here instead of the missing-view exception.
            val root = view as LinearLayout
            binding = ShareSheetBinding(
                root, actionClose, cardCopyLink, cardPost,
                cardStories, itemCopyLink, itemEmail, itemFacebook, itemFacebookGroups,
                itemFacebookMessenger, itemInstagram, itemLastShare, itemLine, itemMore,
                itemNextDoor, itemPost, itemReddit, itemShareImage, itemStories,
                itemTelegram, itemTextMessage, itemTwitter, itemWhatsapp, ivNewsCover,
                ivNewsSource, tvNewsSource, tvNewsTitle
            )
            // Returning from onCreateView inside the labeled run skips the throw, so only an early
            // return@missingView reaches it.
            return root
        }
        // getResourceName turns the integer id into its full resource name, so the message
        // identifies the missing view by name rather than by number.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The superclass runs first, then the callback, so the callback fires after the dialog has
        // already been dismissed.
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Everything in this block runs only when binding was built.
        binding?.run {
            shareContent?.let { shareCard ->
                shareCard.bindImage(ivNewsCover)
                // The avatar and city name are bound for every card type. For a WeatherShareCard,
                // both are overwritten just below.
                shareCard.bindAvatar(ivNewsSource)
                val cityName = shareCard.getCityName()
                tvNewsSource.text = cityName
                // Building the title needs a Context. When the fragment has no context, this step
                // is skipped and the title keeps its layout text.
                context?.let { tvNewsTitle.text = shareCard.shareTitle(it) }
                if (shareCard is WeatherShareCard) {
                    // Weather cards show the app itself as the source
                    val avatarBinding = ivNewsSource.binding
                    // Clearing the name text leaves only the logo that Glide loads into the avatar
                    // image.
                    avatarBinding.nameText.text = ""
                    val avatarImage = avatarBinding.avatarImage
                    Glide.with(avatarImage).load(R.drawable.ic_logo).into(avatarImage)
                    tvNewsSource.text = getString(R.string.App_Name_Real)
                }
            }
            // cardPost stays visible only for a ShareBeanNews whose news is not a post-discuss
            // item, and every other card type hides it. For example, a WeatherShareCard is not a
            // ShareBeanNews, so hideCardPost runs and cardCopyLink gets the 26dp top margin.
            shareContent?.let { shareCard ->
                if (shareCard is ShareBeanNews) {
                    if (shareCard.news.isNewsPostDiscuss()) {
                        hideCardPost()
                    }
                } else {
                    hideCardPost()
                }
            }
            // These rows are set before the last-share logic runs, because a promoted item is
            // hidden again below.
            itemLine.isVisible = showLine
            itemReddit.isVisible = showReddit
            itemWhatsapp.isVisible = showWhatsapp
            itemTelegram.isVisible = showTelegram
            itemNextDoor.isVisible = showNextDoor

            // A missing key, a null default store or a read exception all lead to the same
            // fallback name, which matches no enum constant. ShareItem.valueOf then throws, and
            // runCatching turns that into null. A stored name that matches no current constant
            // also becomes null.
            val lastShareItem = runCatching {
                val lastShareItemName =
                    try {
                        MMKV.defaultMMKV()?.decodeString("last_share_item_name") ?: ""
                    }
                    catch (e: Exception) {
                        e.toString()
                        ""
                    }
                ShareItem.valueOf(lastShareItemName)
            }.getOrNull()
            // With nothing remembered, the slot is hidden and gets no click listener.
            if (lastShareItem == null) {
                itemLastShare.isVisible = false
            } else {
                // The slot is made visible first. Branches below whose optional row is switched
                // off hide it again.
                itemLastShare.isVisible = true

                // The last used item takes the place of its own entry in the sheet
                this@ShareDialog.binding?.run {
                    // Each case copies the matching row into itemLastShare through setInfo and
                    // hides the original so the target does not appear twice. Optional rows are
                    // promoted only when their show flag is on, and otherwise the slot is hidden.
                    // For example, a stored ITEM_REDDIT with showReddit false hides itemLastShare,
                    // and itemReddit stays hidden by its own flag.
                    when (lastShareItem) {
                        ShareItem.ITEM_FACEBOOK -> {
                            itemLastShare.setInfo(itemFacebook)
                            itemFacebook.isVisible = false
                        }

                        ShareItem.ITEM_TWITTER -> {
                            itemLastShare.setInfo(itemTwitter)
                            itemTwitter.isVisible = false
                        }

                        ShareItem.ITEM_FACEBOOK_GROUPS -> {
                            itemLastShare.setInfo(itemFacebookGroups)
                            itemFacebookGroups.isVisible = false
                        }

                        ShareItem.ITEM_NEXT_DOOR -> {
                            if (showNextDoor) {
                                itemLastShare.setInfo(itemNextDoor)
                                itemNextDoor.isVisible = false
                            } else {
                                itemLastShare.isVisible = false
                            }
                        }

                        ShareItem.ITEM_REDDIT -> {
                            if (showReddit) {
                                itemLastShare.setInfo(itemReddit)
                                itemReddit.isVisible = false
                            } else {
                                itemLastShare.isVisible = false
                            }
                        }

                        ShareItem.ITEM_STORIES -> {
                            itemLastShare.setInfo(itemStories)
                            // Stories hides the whole cardStories container instead of only
                            // itemStories.
                            cardStories.isVisible = false
                        }

                        ShareItem.ITEM_EMAIL -> {
                            itemLastShare.setInfo(itemEmail)
                            itemEmail.isVisible = false
                        }

                        ShareItem.ITEM_TEXT_MESSAGE -> {
                            itemLastShare.setInfo(itemTextMessage)
                            itemTextMessage.isVisible = false
                        }

                        ShareItem.ITEM_WHATSAPP -> {
                            if (showWhatsapp) {
                                itemLastShare.setInfo(itemWhatsapp)
                                itemWhatsapp.isVisible = false
                            } else {
                                itemLastShare.isVisible = false
                            }
                        }

                        ShareItem.ITEM_TELEGRAM -> {
                            if (showTelegram) {
                                itemLastShare.setInfo(itemTelegram)
                                itemTelegram.isVisible = false
                            } else {
                                itemLastShare.isVisible = false
                            }
                        }

                        ShareItem.ITEM_FACEBOOK_MESSENGER -> {
                            itemLastShare.setInfo(itemFacebookMessenger)
                            itemFacebookMessenger.isVisible = false
                            // Promoting the messenger row also clears shareIsShowLine on
                            // itemTextMessage and redraws it. The ITEM_INSTAGRAM case does the
                            // same for itemFacebookGroups.
                            itemTextMessage.shareIsShowLine = false
                            itemTextMessage.updateViews()
                        }

                        ShareItem.ITEM_INSTAGRAM -> {
                            itemLastShare.setInfo(itemInstagram)
                            itemInstagram.isVisible = false
                            itemFacebookGroups.shareIsShowLine = false
                            itemFacebookGroups.updateViews()
                        }

                        ShareItem.ITEM_LINE -> {
                            if (showLine) {
                                itemLastShare.setInfo(itemLine)
                                itemLine.isVisible = false
                            } else {
                                itemLastShare.isVisible = false
                            }
                        }

                        else -> {
                            // This branch is reached for names of constants outside shareItems.
                            // onShareItemClicked stores only shareItems members, so such a name
                            // would have to come from another writer of the same key.
                            itemLastShare.isVisible = false
                        }
                    }

                    // This runs after every branch, including those that hid itemLastShare, so the
                    // flag is set even when the slot is not shown.
                    itemLastShare.shareIsShowLine = true
                    itemLastShare.updateViews()
                }

                // Tapping the slot replays the remembered item through onShareItemClicked, which
                // stores the same name again. The listener is attached even when a branch above
                // hid the row.
                itemLastShare.setDebouncedClickListener {
                    onShareItemClicked(lastShareItem)
                }
            }

            actionClose.setDebouncedClickListener {
                // dismiss() goes through onDismiss, so dismissCallback also fires on this path.
                dismiss()
            }
            // Each row passes a fixed ShareItem. ITEM_POST, ITEM_COPY_LINK, ITEM_SHARE_IMAGE and
            // ITEM_MORE are not in shareItems, so they reach the callback without replacing the
            // remembered last share.
            itemPost.setDebouncedClickListener {
                onShareItemClicked(ShareItem.ITEM_POST)
            }
            itemCopyLink.setDebouncedClickListener {
                onShareItemClicked(ShareItem.ITEM_COPY_LINK)
            }
            itemLine.setDebouncedClickListener {
                onShareItemClicked(ShareItem.ITEM_LINE)
            }
            itemFacebook.setDebouncedClickListener {
                onShareItemClicked(ShareItem.ITEM_FACEBOOK)
            }
            itemTwitter.setDebouncedClickListener {
                onShareItemClicked(ShareItem.ITEM_TWITTER)
            }
            itemFacebookGroups.setDebouncedClickListener {
                onShareItemClicked(ShareItem.ITEM_FACEBOOK_GROUPS)
            }
            itemNextDoor.setDebouncedClickListener {
                onShareItemClicked(ShareItem.ITEM_NEXT_DOOR)
            }
            itemReddit.setDebouncedClickListener {
                onShareItemClicked(ShareItem.ITEM_REDDIT)
            }
            itemStories.setDebouncedClickListener {
                onShareItemClicked(ShareItem.ITEM_STORIES)
            }
            itemEmail.setDebouncedClickListener {
                onShareItemClicked(ShareItem.ITEM_EMAIL)
            }
            itemTextMessage.setDebouncedClickListener {
                onShareItemClicked(ShareItem.ITEM_TEXT_MESSAGE)
            }
            itemWhatsapp.setDebouncedClickListener {
                onShareItemClicked(ShareItem.ITEM_WHATSAPP)
            }
            itemTelegram.setDebouncedClickListener {
                onShareItemClicked(ShareItem.ITEM_TELEGRAM)
            }
            itemFacebookMessenger.setDebouncedClickListener {
                onShareItemClicked(ShareItem.ITEM_FACEBOOK_MESSENGER)
            }
            itemInstagram.setDebouncedClickListener {
                onShareItemClicked(ShareItem.ITEM_INSTAGRAM)
            }
            itemShareImage.setDebouncedClickListener {
                onShareItemClicked(ShareItem.ITEM_SHARE_IMAGE)
            }
            itemMore.setDebouncedClickListener {
                onShareItemClicked(ShareItem.ITEM_MORE)
            }
        }
    }

    /**
     * The name is stored before the callback runs, so it is saved even if the callback dismisses
     * the sheet or throws. Any storage exception is swallowed and does not stop the callback.
     */
    fun onShareItemClicked(item: ShareItem) {
        if (shareItems.contains(item)) {
            try {
                MMKV.defaultMMKV()?.encode("last_share_item_name", item.name)
            } catch (e: Exception) {
                e.toString()
            }
        }
        onItemSelectedCallback?.invoke(item)
    }

    /**
     * This method is public, can be called more than once, and has no effect until binding exists.
     */
    fun hideCardPost() {
        binding?.run {
            cardPost.isVisible = false
            // The cast requires cardCopyLink's parent to supply margin-capable layout params,
            // otherwise ClassCastException is thrown. The same params object is changed and then
            // reassigned so that the view requests a new layout.
            val params = cardCopyLink.layoutParams as ViewGroup.MarginLayoutParams
            // 26 is converted from dp to pixels and truncated toward zero by toInt, so at a
            // density of 2.625 the margin becomes 68 px.
            params.topMargin = 26.dpToPx().toInt()
            cardCopyLink.layoutParams = params
        }
    }
}
