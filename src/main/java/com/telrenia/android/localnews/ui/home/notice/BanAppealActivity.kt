/*
 * Screen where a blocked user writes and submits an appeal. The launcher opens it with the name of
 * the originating event, which initViews logs with the show event. initListeners wires the input,
 * close, dismiss-keyboard and submit actions. On the first pre-draw it focuses the input, opens
 * the keyboard and makes the card opaque. Submitting hands the trimmed text to BanAppealRepository
 * inside lifecycleScope and closes the screen afterwards.
 */
package com.telrenia.android.localnews.ui.home.notice

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.loadmore.BaseBindingActivity
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.R.color
import ui.binding.ActivityBannedAppealBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener

class BanAppealActivity : BaseBindingActivity<ViewBinding>() {

    class Launcher private constructor() {
        companion object {

            /**
             * Only the from-event name is passed, and initViews reads it back under the same key.
             */
            fun start(context: FragmentActivity, fromEvent: String) {
                val intent = Intent(context, BanAppealActivity::class.java)
                if (context == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("EX_KEY_FROM_EVENT", fromEvent)
                context.startActivity(intent)
            }
        }
    }

    companion object {

        /**
         * Passed as the flags argument to hideSoftInputFromWindow, requesting no extra hide
         * options.
         */
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Created on first submit, so a screen that is closed without submitting never builds the
     * repository.
     */
    private val appealRepository by lazy { BanAppealRepository() }

    val loadingDialog by lazy { LoadingDialogFragment() }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume rather than once, together with the light status bar below.
        window.apply {
            statusBarColor = ContextCompat.getColor(this@BanAppealActivity, color.translucent50)
        }
        setLightStatusBar(true)
    }

    override fun createBinding(group: ViewGroup?): ViewBinding {
        return ActivityBannedAppealBinding.inflate(layoutInflater, group, false)
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun needsWindowBackground(): Boolean {
        return false
    }

    override fun initViews() {
        val fromEvent = intent.getStringExtra("EX_KEY_FROM_EVENT")
        // A missing extra is logged as Unknown.
        UpEventUtils.logEvent(
            "UserBlocked_AppealPop_Show",
            "From",
            fromEvent ?: "Unknown"
        )
    }

    override fun initListeners() {
        val binding = getBinding() as ActivityBannedAppealBinding
        binding.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // This uses the untrimmed length, so whitespace-only input enables submit. The
                // click handler then trims it, and trim never returns null, so an empty string is
                // submitted in that case.
                binding.tvSubmit.isEnabled = (s?.length ?: 0) > 0
            }
        })
        binding.actionClose.setDebouncedClickListener {
            onBackPressed()
        }
        binding.clRootContent.setDebouncedClickListener {
            (getBinding() as ActivityBannedAppealBinding).clRootContent.apply {
                // Moving focus to the root takes it away from the input before the keyboard is
                // hidden through the window token.
                requestFocus()
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
                    hideSoftInputFromWindow(this@BanAppealActivity.window.decorView.windowToken, DEFAULT_FLAGS)
                }
            }
        }
        binding.tvSubmit.setDebouncedClickListener {
            (getBinding() as ActivityBannedAppealBinding).et.text?.toString()?.trim()?.run {
                // finish runs only after submitAppeal returns normally. If the activity is
                // destroyed first, lifecycleScope cancels the coroutine.
                lifecycleScope.launch {
                    appealRepository.submitAppeal(this@run)
                    finish()
                }
            }
        }
        val editText = (getBinding() as ActivityBannedAppealBinding).et
        // Show the keyboard once the input has been laid out, then reveal the card
        OneShotPreDrawListener.add(editText) {
            lifecycleScope.launch {
                // Both delays run in lifecycleScope, so they stop if the activity is destroyed.
                // The card becomes opaque about 200 ms after the first pre-draw, after the
                // keyboard request.
                delay(100)
                (getBinding() as ActivityBannedAppealBinding).et.also {
                    try {
                        it.requestFocus()
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
                            showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
                        }
                    } catch (e: Throwable) {
                        // A failure to focus or show the keyboard is only printed, so the card
                        // still becomes visible.
                        e.printStackTrace()
                    }
                }
                delay(100)
                (getBinding() as ActivityBannedAppealBinding).cardView.alpha = 1f
            }
        }
    }
}
