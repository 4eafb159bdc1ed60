/*
 * Acts as one of two callbacks chosen by kind, and casts owner, extra and payload to that kind's
 * types. Kind 0 takes a bitmap and updates the me screen's avatar from it, using the header
 * binding and path, on the main thread in the fragment's lifecycle scope. Any other kind handles a
 * view click on the guide location screen. It sets the map UI flag, then builds a toolbar popup
 * menu anchored to the language selector and routes item clicks through a click action that shares
 * the current item reference.
 */
package app.home

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import ui.binding.MeHeaderBinding
import app.home.MeFragmentEventHandler2
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.popup.SubMenuItemClickListener
import app.popup.ToolbarMenuPop
import app.popup.ToolbarPopMenu
import actions.ClickAction

internal class MultiCaseCallback(
  private val owner: Any,
  private val extra: Any,
  private val payload: Serializable,
  private val kind: Int
) : (Any?) -> Unit {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        var newAvatar = value as Bitmap
        val meFragment = owner as MeFragment
        val headerBinding = extra as MeHeaderBinding
        val path = payload as String
        meFragment.lifecycleScope.launch(Dispatchers.Main) {
          MeAvatarUpdate(newAvatar, headerBinding, path).run()
        }
      }
      else -> {
        val it = value as View
        val activity = owner as NewGuideLocationActivity
        val binding = activity.binding
        activity.isTransMapUiSecond = true

        val currentItemIndex = payload as Ref.ObjectRef<String>
        val onClickLister = ClickAction(9, currentItemIndex, activity)
        val popMenu = extra as ArrayList<ToolbarPopMenu>

        fun displayPop(launcher: View) {
          // No popup is shown when the menu has fewer than two entries or when the activity is
          // finishing.
          if (activity.isFinishing || popMenu.size < 2) {
            return
          }

          var subMenuItemClickListener = SubMenuItemClickListener(activity, popMenu, onClickLister)

          var popMenuWin = ToolbarMenuPop(activity, popMenu, subMenuItemClickListener)
          if (activity.isFinishing || activity.isDestroyed) {
            return
          }

          popMenuWin.showPop(launcher)
        }

        displayPop(binding.selectLanguage)
      }
    }
  }
}
