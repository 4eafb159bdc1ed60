package app.home

import com.telrenia.android.localnews.ui.home.PreferenceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// coroutine: switch to IO to check whether the category is followed
// coroutine: switch to Main to apply UI changes per follow state
internal class SetTitleRightTextCoroutine(
  private val activity: PreferenceActivity
) {
  suspend fun run() {
    // The follow check runs on the IO dispatcher. Only its Boolean result is carried back for the
    // UI step.
    val preferred = withContext(Dispatchers.IO) {
      CheckFollowedState(activity).run()
    }
    // The title change and the dialog touch views and fragments, so they must run on Main.
    withContext(Dispatchers.Main) {
      ApplyFollowState(activity, preferred).run()
    }
  }
}
