/*
 * Moves the category load onto the IO dispatcher, with AppScopes.handler added to its context.
 */
package app.ui.callbacks2

import app.util5.AppScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PreferenceViewModel.preferenceRequestCategories() {
    withContext(Dispatchers.IO + AppScopes.handler) {
        preferenceRequestCategoriesInner()
    }
}
