/*
 * Forwards each HtmlImageLoadEvent from the shared view model's event bus to the given handler,
 * keyed by the event class name and with no lifecycle owner bounding the subscription; nothing is
 * observed when the view model or its events are null.
 */
package app.news.detail2

import app.callbacks.UiActionHandler
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.HtmlImageLoadEvent

suspend fun observeHtmlImageLoad(
   target: UiActionHandler
) {
   val viewModel = SharedViewModels.createViewModel()
   viewModel?.events?.let {
      it.observeWithoutLifecycle(HtmlImageLoadEvent::class.java.name) { event -> target(event) }
   }
}
