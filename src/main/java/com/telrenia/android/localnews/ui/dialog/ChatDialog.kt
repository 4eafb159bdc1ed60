/*
 * Shows a chat about one news item as a bottom sheet inside a full-screen dialog. initViews passes
 * the dialog's arguments to a new child ChatFragment and expands the sheet, and taps outside the
 * sheet close the dialog. On API 30 and up, setupInsets moves the sheet with the soft keyboard.
 * Older versions instead get a resize input mode in onStart. Closing the dialog may recreate a
 * hosting NewsDetailActivity or show its banner.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.commit
import app.ui.callbacks.ChatInsetsListener
import app.ui.callbacks.ChatSheetCallback
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.ai.AiQuestion
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.ui.chat.ChatFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import ad.control.AdController
import ui.binding.FrameCardsBinding

class ChatDialog : BaseBindingDialogFragment<FrameCardsBinding>() {
    private val tag = "ChatDialog"
    var chatFragment: ChatFragment? = null

    companion object {
        var lastShownTime: Long = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A full-screen window, as the sheet's layout takes it: the sheet over the page, the rest of it closes on a tap.
        setStyle(STYLE_NORMAL, com.telrenia.android.localnews.ui.R.style.DialogThemeStatus)
    }

    override fun createBinding(): FrameCardsBinding {
        return FrameCardsBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
        // Missing arguments fall back to id 0 and empty strings. The question may stay null and is
        // passed on as null.
        val newsId = arguments?.getLong("arg_news_id") ?: 0L
        val newsTitle = arguments?.getString("arg_news_title") ?: ""
        val from = arguments?.getString("arg_from") ?: ""
        val question = arguments?.let {
            // API 33 added the type-checked getParcelable, so older versions need the deprecated
            // untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("arg_question", AiQuestion::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<AiQuestion>("arg_question")
            }
        }

        UpEventUtils.instance.logEventWithPair("AIqa_Pop_Show", "From", from)

        val chatFragment = ChatFragment()
        val args = Bundle()
        args.putLong("arg_news_id", newsId)
        args.putString("arg_news_title", newsTitle)
        args.putString("arg_from", from)
        args.putParcelable("arg_question", question)
        chatFragment.arguments = args

        this.chatFragment = chatFragment

        // A new ChatFragment is built on every call, and replace swaps out whatever the container
        // holds, including a child the fragment manager restored. allowStateLoss lets the commit
        // run even after state was saved.
        childFragmentManager.commit(allowStateLoss = true) {
            replace(R.id.chat_fragment_container, chatFragment)
        }

        binding?.cardTwo?.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }

        // BottomSheetBehavior.from throws unless cardOne sits in a CoordinatorLayout with a bottom
        // sheet behavior, so the layout must keep that structure. isHideable lets the sheet be
        // dragged away.
        binding?.let { currentBinding ->
            BottomSheetBehavior.from<View?>(currentBinding.cardOne).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isHideable = true
                addBottomSheetCallback(ChatSheetCallback(this@ChatDialog))
            }
        }
    }

    override fun setupListeners() {
        binding?.let { currentBinding ->
            currentBinding.root.setDebouncedClickListener {
                dismiss()
            }
            // The empty listener makes the sheet clickable. Taps on it are then consumed there
            // instead of reaching the root's dismiss handler.
            currentBinding.cardOne.setDebouncedClickListener {
            }
        }
    }

    override fun setupInsets() {
        val currentBinding = binding ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Holds the keyboard height from the previous callback. The closure keeps it across
            // callbacks, starting at 0.
            var lastInset = 0
            ViewCompat.setOnApplyWindowInsetsListener(currentBinding.root) { _, insets ->
                val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val isShow = insets.isVisible(WindowInsetsCompat.Type.ime())

                currentBinding.cardOne.apply {
                    (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                        val actualOffset = if (isShow) maxOf(0, imeBottom - lastInset) else 0
                        params.bottomMargin = if (actualOffset == 0) 0 else lastInset
                        layoutParams = params
                    }
                    // Each callback with a visible keyboard installs a fresh ChatInsetsListener on
                    // cardOne, seeded with the current keyboard height.
                    if (isShow && imeBottom > 0) {
                        ViewCompat.setOnApplyWindowInsetsListener(
                            currentBinding.cardOne,
                            ChatInsetsListener(
                                kotlin.jvm.internal.Ref.IntRef().also { it.element = imeBottom },
                                currentBinding,
                                this@ChatDialog
                            )
                        )
                    }
                }

                lastInset = imeBottom
                insets
            }
        }
    }

    internal fun refreshChatDelayed() {
        // Hides the keyboard first and refreshes 300 ms later. The runnable reads chatFragment
        // only when it runs, so after onDestroyView it does nothing. With no binding, nothing is
        // scheduled.
        chatFragment?.hideKeyboard()
        binding?.frame?.postDelayed(
            {
                chatFragment?.refreshChatPage()
            },
            300
        )
    }

    override fun onDestroyView() {
        binding = null
        chatFragment = null
        super.onDestroyView()
    }

    override fun onStart() {
        // Exceptions from super.onStart or from setting the input mode are printed, not thrown.
        // Below API 30 the window resizes for the keyboard, since setupInsets only acts on API 30
        // and up.
        runCatching {
            super.onStart()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }.onFailure(Throwable::printStackTrace)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? NewsDetailActivity)?.run {
            // Runs only when the host is a NewsDetailActivity. It clears the host's
            // dialogDismissed flag, then either recreates the activity with adLaunch set, or shows
            // the banner when ads are not disabled.
            dialogDismissed = false
            if (needsRecreate) {
                needsRecreate = false
                ActivityLifecycleListener.adLaunch = true
                recreate()
            } else if (!AdController.isAdsDisabled()) {
                binding.adContainer.showBanner()
            }
        }
    }
}
