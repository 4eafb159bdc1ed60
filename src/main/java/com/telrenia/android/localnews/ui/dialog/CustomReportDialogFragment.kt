/*
 * Shows a dialog where the user types a free-text report about one news item and sends it to the
 * server. createBinding inflates the layout and checks that its required views exist. initViews
 * then disables submit, focuses the text field and raises the keyboard, and setupListeners wires
 * the cancel and submit buttons. Submit hides the keyboard and runs one of two suspend calls,
 * chosen by whether content is empty; each sends newsId and the trimmed text through runWithRetry
 * and shows a toast with the outcome. On Android R and later the window stops fitting system
 * windows, and onDestroyView restores that.
 */
package com.telrenia.android.localnews.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.chat.ClientHolder
import app.ui.callbacks.BackKeyListener
import app.ui.callbacks.InsetsListener
import app.ui.callbacks.ReportInputWatcher
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.EditTextFormBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.runWithRetry
import app.util5.setDebouncedClickListener
import app.util5.showToast

/**
 * The binding is typed as the general ViewBinding, so each method casts it to EditTextFormBinding
 * and returns quietly if the cast fails.
 */
class CustomReportDialogFragment :
    BaseBindingDialogFragment<ViewBinding>() {
    /**
     * Sent with both report kinds, as a Long under type 0 and as a String in the text report; it
     * stays 0 unless a caller sets it.
     */
    var newsId: Long = 0

    // Where the report was opened from, as the caller logs it.
    var from = ""

    val maxContentLength = 500

    /**
     * Empty routes submit to submitReport and any other value to submitTextReport. Neither method
     * reads it; both send the edit text's trimmed contents.
     */
    var content = ""

    override fun createBinding(): ViewBinding {
        // Inflated with no parent, so the root layout params are not applied until the dialog
        // attaches the view.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_news_custom_report, null, false)
        // Remembers the id of the view being looked up, so a missing one can be reported
        var id = R.id.action_cancel
        // Each lookup runs only if the previous one succeeded, so on failure id names the first
        // missing view. For example, if action_submit is absent, the exception reports
        // action_submit.
        val actionCancel = ViewBindings.findChildViewById<TextView>(view, id)
        if (actionCancel != null) {
            id = R.id.action_submit
            val actionSubmit = ViewBindings.findChildViewById<TextView>(view, id)
            if (actionSubmit != null) {
                id = R.id.content
                val editText = ViewBindings.findChildViewById<EditText>(view, id)
                if (editText != null) {
                    id = R.id.input_content
                    // input_content and title are only checked for presence; the binding keeps the
                    // root, the two actions and the edit text.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                        id = R.id.title
                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                            return EditTextFormBinding(
                                view as ConstraintLayout,
                                actionCancel,
                                actionSubmit,
                                editText
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        val binding = binding as? EditTextFormBinding ?: return
        binding.editText.run {
            try {
                // Submit starts disabled, so an empty field cannot be sent before the text watcher
                // has run.
                binding.actionSubmit.isEnabled = false
                requestFocus()
                val mgr =
                    binding.rootView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // SHOW_IMPLICIT only asks for the keyboard. Any exception from the service lookup
                // or cast is printed, and the watcher below is still attached.
                mgr.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            addTextChangedListener(ReportInputWatcher(this@CustomReportDialogFragment, binding))
        }
        // The focus request is queued as a coroutine that resumes on Main. It therefore runs after
        // initViews returns, which repeats the focus once the current setup is done.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                binding.editText.requestFocus()
            }
        }
    }

    override fun setupListeners() {
        val binding = binding as? EditTextFormBinding ?: return
        binding.actionCancel.setDebouncedClickListener {
            // The keyboard is hidden before dismissing, because hideKeyboard needs the dialog
            // window's focused view, which is gone after dismissal.
            hideKeyboard()
            dismissAllowingStateLoss()
        }
        binding.actionSubmit.setDebouncedClickListener {
            hideKeyboard()
            // Both branches launch on the fragment's lifecycleScope, so the request is cancelled
            // if the fragment is destroyed mid-call.
            if (content.isEmpty()) {
                lifecycleScope.launch(Dispatchers.Main) {
                    submitReport(binding)
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    submitTextReport(binding)
                }
            }
        }
    }

    override fun setupInsets() {
        super.setupInsets()
        // From R on, onCreateDialog turns off decor fitting, so the root view must handle insets
        // itself; older versions rely on SOFT_INPUT_ADJUST_RESIZE instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val binding = binding as? EditTextFormBinding ?: return
            binding.rootView.setOnApplyWindowInsetsListener(InsetsListener())
        }
    }

    fun hideKeyboard() {
        // Does nothing if the dialog, its window or a focused view is missing, or if the context
        // is gone.
        val view = dialog?.window?.currentFocus
        if (view != null) {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The key listener is set on the Dialog itself.
        dialog.setOnKeyListener(BackKeyListener())
        dialog.window?.let { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                window.setDecorFitsSystemWindows(false)
            } else {
                window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                )
            }
        }
        return dialog
    }

    /**
     * Puts decor fitting back to its default on R and later, since onCreateDialog switched it off
     * for the same window.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog?.window?.let {
                it.setDecorFitsSystemWindows(true)
            }
        }
    }

    suspend fun submitReport(binding: EditTextFormBinding) {
        // Values are mixed types, so the map is HashMap<String, Any>: type 0 is an Int and news_id
        // is a Long.
        val params = HashMap<String, Any>().apply {
            put("type", 0)
            put("news_id", newsId)
            put(
                "content",
                binding.editText.text.trim().toString()
            )
        }
        params.toString()

        // runWithRetry returns a pair that is destructured here. An exception takes priority over
        // any result, and a result counts as success only when code is 0.
        val (result, exception) = runWithRetry(ClientHolder) {
            aiFeedBack(params)
        }
        when {
            exception != null -> {
                withContext(Dispatchers.Main) {
                    showToast(
                        NewsApplication.Utils.getBaseContext()
                            .getString(R.string.App_Report_Submit_Fail)
                    )
                }
            }

            result != null -> {
                if (result.code != 0) {
                    withContext(Dispatchers.Main) {
                        showToast(
                            NewsApplication.Utils.getBaseContext()
                                .getString(R.string.App_Report_Submit_Fail)
                        )
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        showToast(NewsApplication.Utils.getBaseContext().getString(R.string.App_Report_Submit_Success))
                    }
                }
            }

            else -> {
                withContext(Dispatchers.Main) {
                    showToast(NewsApplication.Utils.getBaseContext().getString(R.string.App_Report_Submit_Fail))
                }
            }

        }
    }

    suspend fun submitTextReport(binding: EditTextFormBinding) {
        // Every value is a String here, and unlike submitReport there is no type key.
        val params = HashMap<String, String>().apply {
            put("news_id", newsId.toString())
            put(
                "content",
                binding.editText.text.trim().toString()
            )
        }
        params.toString()

        // Same outcome rules as submitReport: exception, then nonzero code, then a missing result
        // all show the failure toast.
        val (result, exception) = runWithRetry(ClientHolder) {
            unInterestReport(params)
        }
        when {
            exception != null -> {
                withContext(Dispatchers.Main) {
                    showToast(NewsApplication.Utils.getBaseContext()
                        .getString(R.string.App_Report_Submit_Fail))
                }
            }

            result != null -> {
                if (result.code != 0) {
                    withContext(Dispatchers.Main) {
                        showToast(NewsApplication.Utils.getBaseContext()
                            .getString(R.string.App_Report_Submit_Fail))
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        showToast(NewsApplication.Utils.getBaseContext().getString(R.string.App_Report_Submit_Success))
                    }
                }
            }

            else -> {
                withContext(Dispatchers.Main) {
                    showToast(NewsApplication.Utils.getBaseContext().getString(R.string.App_Report_Submit_Fail))
                }
            }
        }
    }
}
