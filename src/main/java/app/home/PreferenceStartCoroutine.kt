package app.home

import android.app.Activity
import android.content.Intent
import app.repository.MmkvNewsRepository
import com.google.gson.Gson
import com.telrenia.android.localnews.ui.home.PreferenceActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opens the preference page of a news category. A category id that is not among the stored
 * categories opens nothing.
 */
class PreferenceStartCoroutine(
    private val categoryId: Int,
    private val activity: Activity,
    private val completion: Any? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val category = MmkvNewsRepository.findCategoryById(categoryId) ?: return
        withContext(Dispatchers.Main) {
            val intent = Intent(activity, PreferenceActivity::class.java)
            intent.putExtra("ex_data_key_news_category", Gson().toJson(category))
            activity.startActivity(intent)
        }
    }
}
