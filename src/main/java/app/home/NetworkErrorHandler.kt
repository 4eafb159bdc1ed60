/*
 * Works as a callback taking the failure's Throwable, which it never reads. followRef is a shared
 * holder, so the follow item used is whatever it holds when the failure arrives.
 */
package app.home

import app.util5.AppScopes
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref

// Handles a failed news request: mode 1 reloads the follow feed, any other mode resets the city feed.
class NetworkErrorHandler(
  val mode : Int,
  val followRef: Ref.ObjectRef<NewsModel.FollowMediaItem?>,
  val newsData: NewsLiveData,
  val vm:NewsViewModel
) : Function1<Throwable?, Unit> {
  override fun invoke(it: Throwable?) {
    if (mode == 1) {
      val followItem = followRef.element
      if (followItem != null) {
        // Copies the list and inserts at index 0, so a new list is assigned rather than the old
        // one changed.
        newsData.news = ArrayList(newsData.news).also { list -> list.add(0, followItem) }
      }
      newsData.notifyNoNetwork = true
      // Launched in viewModelScope, so the reload is cancelled with the view model;
      // AppScopes.handler joins the context.
      vm.viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
        app.home.FollowNewsSuspend(vm, newsData).run()
      }
      return
    }
    newsData.noNetWork = true
    vm.isFirstLocalLoad = true
    newsData.news = ArrayList()
    vm.cityNewsLiveData.postValue(newsData)
  }
}
