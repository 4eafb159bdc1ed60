/*
 * Shows a bottom sheet of image share targets that stretches to the full window height.
 * onCreateView finds every required child view, throws when one is missing, and packs them into a
 * ShareImageBinding kept in binding0. onViewCreated then reads that binding to attach debounced
 * click listeners, and onStart resizes the Material sheet container. The save target is shown only
 * on Android 10 and later and hidden otherwise.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import ui.binding.ShareImageBinding
import app.ui.callbacks2.LambdaHandler
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.widget.ShareItemToImageView
import app.ui.callbacks.BottomSheetOnShowListener
import app.util5.setDebouncedClickListener
import share.ShareItem

/**
 * Bottom sheet of share targets for an image. Each target closes the sheet first and then passes
 * its ShareItem to onShareItemClick; with no handler set, a tap only closes the sheet.
 */
class ShareImageToDialog : BottomSheetDialogFragment() {

    /**
     * Filled in onCreateView and read in onViewCreated through a null-safe run, so listeners are
     * attached only once it has been set.
     */
    var binding0: ShareImageBinding? = null
    /**
     * Read at tap time rather than captured when listeners are set, so whichever handler is
     * assigned before the tap is the one invoked.
     */
    var onShareItemClick: ((ShareItem) -> Unit)? = null

    override fun getTheme() = R.style.BottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_share_image_to, container, false)

        // Every view of the layout is required
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        // Each lookup ends in missingView, so a layout without one of these IDs throws here,
        // naming the resource, instead of failing later at first use.
        val actionClose = ViewBindings.findChildViewById<CardView>(view, R.id.action_close)
            ?: missingView(R.id.action_close)
        // The cast requires the layout's root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        val root = view as ConstraintLayout
        val itemImageFacebook =
            ViewBindings.findChildViewById<ShareItemToImageView>(view, R.id.item_image_facebook)
                ?: missingView(R.id.item_image_facebook)
        val itemImageMessage =
            ViewBindings.findChildViewById<ShareItemToImageView>(view, R.id.item_image_message)
                ?: missingView(R.id.item_image_message)
        val itemImageMessenger =
            ViewBindings.findChildViewById<ShareItemToImageView>(view, R.id.item_image_messenger)
                ?: missingView(R.id.item_image_messenger)
        val itemImageMore =
            ViewBindings.findChildViewById<ShareItemToImageView>(view, R.id.item_image_more)
                ?: missingView(R.id.item_image_more)
        val itemImageSave =
            ViewBindings.findChildViewById<ShareItemToImageView>(view, R.id.item_image_save)
                ?: missingView(R.id.item_image_save)
        val itemImageTelegram =
            ViewBindings.findChildViewById<ShareItemToImageView>(view, R.id.item_image_telegram)
                ?: missingView(R.id.item_image_telegram)
        val itemImageTwitter =
            ViewBindings.findChildViewById<ShareItemToImageView>(view, R.id.item_image_twitter)
                ?: missingView(R.id.item_image_twitter)
        val ivShareImage =
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_share_image)
                ?: missingView(R.id.iv_share_image)
        // ll_bottom is checked for presence only; it is neither kept nor passed to the binding.
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_bottom)
            ?: missingView(R.id.ll_bottom)
        val loading = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loading)
            ?: missingView(R.id.loading)

        // Arguments are positional, so they must stay in the order of ShareImageBinding's
        // constructor parameters.
        this.binding0 = ShareImageBinding(
            root,
            actionClose,
            itemImageFacebook,
            itemImageMessage,
            itemImageMessenger,
            itemImageMore,
            itemImageSave,
            itemImageTelegram,
            itemImageTwitter,
            ivShareImage,
            loading
        )
        // When dialog is null the safe call returns without installing the listener.
        dialog?.setOnShowListener(BottomSheetOnShowListener())
        return binding0?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // The cast relies on the dialog being a BottomSheetDialog; design_bottom_sheet is the
        // Material container that holds this fragment's view.
        val sheet = (dialog as BottomSheetDialog)
            .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        // Forcing MATCH_PARENT on the container's existing layout params makes the sheet take the
        // full window height; a missing container or missing params leaves the height unchanged.
        sheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding0?.run {
            // Close only dismisses and never calls onShareItemClick.
            actionClose.setDebouncedClickListener {
                dismiss()
            }
            // Saving the image is only offered from Android 10 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Visibility is set in both branches, so the result does not depend on the
                // layout's default for this item.
                itemImageSave.isVisible = true
                itemImageSave.setDebouncedClickListener {
                    dismiss()
                    onShareItemClick?.invoke(ShareItem.ITEM_IMAGE_SAVE)
                }
            } else {
                itemImageSave.isVisible = false
            }

            itemImageMessage.setDebouncedClickListener {
                dismiss()
                onShareItemClick?.invoke(ShareItem.ITEM_IMAGE_MESSAGE)
            }

            itemImageFacebook.setDebouncedClickListener {
                dismiss()
                onShareItemClick?.invoke(ShareItem.ITEM_IMAGE_FACEBOOK)
            }

            itemImageMessenger.setDebouncedClickListener {
                dismiss()
                // The Messenger item reports ITEM_IMAGE_FACEBOOK_MESSENGER, distinct from the
                // Facebook item's ITEM_IMAGE_FACEBOOK.
                onShareItemClick?.invoke(ShareItem.ITEM_IMAGE_FACEBOOK_MESSENGER)
            }

            itemImageTwitter.setDebouncedClickListener {
                dismiss()
                onShareItemClick?.invoke(ShareItem.ITEM_IMAGE_TWITTER)
            }

            itemImageTelegram.setDebouncedClickListener {
                dismiss()
                onShareItemClick?.invoke(ShareItem.ITEM_IMAGE_TELEGRAM)
            }

            // The More item reports ITEM_IMAGE_MORE; each target maps to exactly one ShareItem
            // constant.
            itemImageMore.setDebouncedClickListener {
                dismiss()
                onShareItemClick?.invoke(ShareItem.ITEM_IMAGE_MORE)
            }
        }
    }
}
