package pushcore

import androidx.lifecycle.MutableLiveData
import app.ui.callbacks2.SyncCategoryCoroutine

/**
 * The user's selected preference categories, kept outside any screen so a worker can sync them.
 */
object SelectedPreferenceDataViewModel {

    /** Posted true once a sync with postResult set has run. */
    val refreshDone: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Uploads the stored preference categories and refreshes the cached user; with postResult the
     * outcome is posted to refreshDone.
     */
    suspend fun localRun(postResult: Boolean) {
        SyncCategoryCoroutine(if (postResult) refreshDone else null)
    }
}
