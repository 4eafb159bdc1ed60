/*
 * The sync reads the auth model JSON from MMKV and stops early when there are no preference
 * categories. Otherwise it builds a request flow that calls updatePreference and collects it
 * through ClientHolder. Besides the success block, it passes a lambda that writes false into the
 * optional live data. On success, the server's user is written back into the stored auth model, a
 * PreferenceEvent and a true value are posted, and followed media is refreshed. After that refresh
 * succeeds, a RefreshUserEvent is posted.
 */
package app.ui.callbacks2

import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.chat.NewsApi
import app.chat.UserCenter
import app.chat.UserCenter.clearCurrentUser
import app.chat.UserCenter.updateUserLocation
import app.media.refresh.MediaFollowRefreshTask
import app.util5.KvStore
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import api.ErrorFilter
import api.RequestOptions
import androidx.lifecycle.MutableLiveData
import com.telrenia.android.localnews.core.eventbus.PreferenceEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.req.PreferenceReq
import com.telrenia.android.localnews.network.rsp.PreferenceRes
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException

/** Uploads the stored user's preference categories and refreshes the cached user on success. */
suspend fun SyncCategoryCoroutine(syncCategoryLiveData: MutableLiveData<Boolean>?) {
  // A failed MMKV read falls back to an empty input, and a failed parse yields null instead of
  // throwing.
  var authModel: AuthModel? =
      try {
        app.json.JsonUtil.get()
            .fromJson(
                try {
                  MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                } catch (e: Exception) {
                  e.toString()
                  ""
                },
                AuthModel::class.java,
            )
      } catch (e: Exception) {
        e.toString()
        null
      }
  // With no stored user or no categories, nothing is sent and the live data is left untouched.
  val preferenceCategories = authModel?.user?.preferenceCategories ?: return

  val request =
      FeatureManager.createRequestFlow(ClientHolder) {
        (it as NewsApi).updatePreference(PreferenceReq(preferenceCategories))
      }

  ClientHolder.collectResult(
      request,
      RequestOptions(
          true,
          object : ErrorFilter {
            // The filter matches only CancellationException, so only cancellation is singled out
            // by these request options.
            override fun filter(e: Throwable): Boolean = e is CancellationException
          },
      ),
      { syncCategoryLiveData?.value = false },
  ) { data: PreferenceRes ->
    updateUserLocation(data.user)
    // A failed write of the success flag is swallowed, so the rest of the success path still runs.
    try {
      MMKV.defaultMMKV().encode("key_save_preference_success", true)
    } catch (e: Exception) {
      e.toString()
    }
    // The auth model is re-read from storage at response time instead of reusing the copy read
    // before the request.
    authModel =
        try {
          app.json.JsonUtil.get()
              .fromJson(
                  try {
                    MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                  } catch (e: Exception) {
                    e.toString()
                    ""
                  },
                  AuthModel::class.java,
              )
        } catch (e: Exception) {
          e.toString()
          null
        }
    // The user is replaced with the server's copy and saved back under the same key.
    // clearCurrentUser runs only when a stored model could be read.
    authModel?.let {
      it.user = data.user
      KvStore.putObject(it, "key_auth_model")
      clearCurrentUser()
    }
    val preferenceEvent = PreferenceEvent(true)
    SharedViewModels
        .createViewModel()
        ?.post(true, PreferenceEvent::class.java.name, preferenceEvent)
    // postValue can be called from any thread, whereas the lambda above uses value, which LiveData
    // requires on the main thread.
    syncCategoryLiveData?.postValue(true)

    // RefreshUserEvent is posted only from the refresh task's success callback, and nothing is
    // posted on other outcomes.
    MediaFollowRefreshTask.run(
        object : MediaFollowRefreshTask.Callback {
          override fun success() {
            val refreshUserEvent = RefreshUserEvent()
            SharedViewModels
                .createViewModel()
                ?.post(false, RefreshUserEvent::class.java.name, refreshUserEvent)
          }
        }
    )
  }
}
