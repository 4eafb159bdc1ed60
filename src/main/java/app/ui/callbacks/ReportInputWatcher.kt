/*
 * Watches the report input and toasts when an edit meets the length limit. It enables submit only
 * while text is present.
 */
package app.ui.callbacks

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import app.util5.showToast
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.dialog.CustomReportDialogFragment
import ui.binding.EditTextFormBinding

internal class ReportInputWatcher(
    private val fragment: CustomReportDialogFragment,
    private val binding: EditTextFormBinding,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // The toast needs both the replaced range and the new text to end exactly at
        // `maxContentLength`. With a limit of 200, replacing the last character (start 199, count
        // 1, after 1) toasts. Inserting after a full 200 characters (start 200, count 0, after 1)
        // gives 201 and doesn't toast.
        if (count + start == fragment.maxContentLength && start + after == fragment.maxContentLength) {
            fragment.getString(R.string.App_Report_Input_Limit).showToast()
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The button reads the EditText directly rather than `s`.
        binding.actionSubmit.isEnabled =
            !TextUtils.isEmpty(binding.editText.text.toString())
    }
}
