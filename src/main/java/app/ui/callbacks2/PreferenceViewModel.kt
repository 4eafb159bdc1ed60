/*
 * Backs a category preference screen with three LiveData values that the UI can observe.
 * requestCategories fills categories from the repository off the main thread, and
 * isCategoryPreferred checks a category id against UserCenter's list. savePreferenceCategories
 * rewrites the preferred ids inside the stored auth model, posts saveDone, then starts a
 * background sync that is handed refreshDone.
 */
package app.ui.callbacks2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.tencent.mmkv.MMKV
import app.util5.AppScopes
import app.util5.KvStore
import app.chat.UserCenter
import app.repository.MmkvNewsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PreferenceViewModel : ViewModel() {
    val repository = MmkvNewsRepository()

    val categories: MutableLiveData<List<NewsCategory>> = MutableLiveData<List<NewsCategory>>()
    val saveDone: MutableLiveData<Boolean> = MutableLiveData()
    val refreshDone: MutableLiveData<Boolean> = MutableLiveData()

    /** Loads the categories in the view model's scope and posts them to categories. */
    fun requestCategories() {
        viewModelScope.launch { preferenceRequestCategories() }
    }

    fun isCategoryPreferred(category: NewsCategory?): Boolean {
        if (category == null) return false
        val preferred = UserCenter.getPreferenceCategoryList()
        // A null list from UserCenter counts as not preferred.
        if (preferred?.contains(category.id) == true) return true
        return false
    }

    fun savePreferenceCategories(ids: List<Int>) {
        // Read the stored auth model from its JSON form
        val model = try {
            var json = ""
            try {
                val value = MMKV.defaultMMKV().decodeString("key_auth_model")
                if (value != null) {
                    json = value
                }
            } catch (e: Exception) {
                e.toString()
            }
            app.json.JsonUtil.get().fromJson(json, AuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        // If reading or parsing fails, or the model has no preferenceCategories list, nothing is
        // written, yet saveDone is still posted.
        if (model != null) {
            val preferenceCategories = model.user.preferenceCategories
            if (preferenceCategories != null) {
                // Replaces the stored ids rather than merging with them: stored [1, 2] with ids
                // [3] becomes [3].
                preferenceCategories.clear()
                preferenceCategories.addAll(ids)
                KvStore.putObject(model, "key_auth_model")
                UserCenter.clearCurrentUser()
                UserCenter.preferenceCategoryCache = null
                UserCenter.notifyUserChanged()
            }
        }
        saveDone.postValue(true)
        // This scope is not tied to viewModelScope, so the sync keeps running after the view model
        // is cleared.
        CoroutineScope(Dispatchers.IO + AppScopes.handler).launch {
            SyncCategoryCoroutine(refreshDone)
        }
    }
}
