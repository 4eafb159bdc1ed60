/*
 * Clears the report form's text field after a 100 ms delay, switching to Main so the view is
 * touched on the UI thread.
 */
package app.ui.callbacks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ui.binding.EditTextFormBinding

internal suspend fun reportInputResetJob(
    binding: EditTextFormBinding,
) {
    delay(100)
    withContext(Dispatchers.Main) {
        binding.editText.setText("")
    }
}
