/*
 * Shows the comment list for one news item in a Material bottom sheet two thirds of the screen
 * high. onViewCreated reuses a CommentListFragment restored by the child fragment manager, or
 * builds one from the News argument. Either way it reattaches the reply callback that updates the
 * header count, and onStart then expands the sheet.
 */
package com.telrenia.android.localnews.ui.dialog

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import app.dao.HistoryTodayHelper
import app.util5.formatNumber
import app.util5.setDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import ui.binding.CardTextBinding3

class CommentListBottomDialog : BottomSheetDialogFragment() {
    private var commentFragment: CommentListFragment? = null

    /**
     * Read once, on first use. API 33 and up use the type-checked getParcelable.
     */
    private val newsArg: News? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("extra_key_news", News::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<News>("extra_key_news")
        }
    }
    private val showKeyboardArg: Boolean by lazy {
        arguments?.getBoolean("extra_key_show_soft_keyboard", false) == true
    }

    var binding: CardTextBinding3? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }
    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CardTextBinding3.inflate(LayoutInflater.from(context), container, false)
        // The height uses integer math: a 2400 px display gives 1600 px, and 2401 px also gives
        // 1600.
        binding?.root?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            HistoryTodayHelper.displayMetrics.heightPixels * 2 / 3
        )
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Posted to the view's queue, so the state is set after onStart returns. A dialog that is
        // not a BottomSheetDialog is left alone.
        view?.post {
            (dialog as? BottomSheetDialog)?.behavior?.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val restoredFragment = childFragmentManager.findFragmentById(R.id.fly) as? CommentListFragment
        // With no News argument, commentFragment stays null. No child is added, and a restored one
        // gets no callback.
        newsArg?.let { news ->
            commentFragment = (restoredFragment ?: CommentListFragment().apply {
                arguments = Bundle().apply {
                    // The child receives the News as a JSON string, not as a parcelable.
                    putString("extra_key_news", app.json.JsonUtil.get().toJson(news))
                    putBoolean("extra_key_show_soft_keyboard", showKeyboardArg)
                }
            }).apply {
                // Set on every pass, because a restored child is a new object with no callback. A
                // reply count of 4 shows "5".
                replyCallback = {
                    this@CommentListBottomDialog.binding?.label?.text = (it + 1).formatNumber()
                }
            }

        }
        // Adds only a newly built child. A restored one already sits in the container, and adding
        // it again would throw.
        commentFragment?.takeIf { it !== restoredFragment }?.let {
            childFragmentManager.commit(allowStateLoss = true) {
                add(R.id.fly, it)
            }
        }
        binding?.label?.setText(R.string.App_Comment)

        binding?.cardView?.setDebouncedClickListener {
            dismiss()
        }
    }
}
