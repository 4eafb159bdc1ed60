/*
 * Updates the launcher shortcut with id app_short_cut_id so that it opens SplashActivity with a
 * fixed intent_param_from extra. It only does this when a boolean stored in the default MMKV
 * instance is true. Storage errors are swallowed, so a failed read leaves the flag false and the
 * method returns without touching the shortcut.
 */
package app.util5

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV

object AppShortcutHelper {

    fun addAppShortcut(context: Context) {
        var canTryAddShortCut = false
        try {
            canTryAddShortCut = MMKV.defaultMMKV().decodeBool("key_has_try_add_app_short_cut", false)
        } catch (e: Exception) {
            e.toString()
        }
        if (!canTryAddShortCut) {
            return
        }
        val iconRes = R.drawable.short_cut
        try {
            // This value is written before the shortcut is built, so it stays stored even if a
            // later step throws.
            MMKV.defaultMMKV().encode("key_last_add_app_short_cut_version_code", 10100001)
        } catch (e: Exception) {
            e.toString()
        }


        val activityClsName = SplashActivity::class.java.name
        val shortCutTitle = context.getString(R.string.App_Name_Real)
        val shortcutIntents = arrayOf(
            Intent(Intent.ACTION_MAIN),
        )
        // The explicit class name sends the shortcut straight to SplashActivity. ACTION_MAIN gives
        // the intent the action that shortcut intents must carry.
        shortcutIntents[0].setClassName(context, activityClsName)
        //add params
        shortcutIntents[0].putExtra("intent_param_from", 13)

        //use resources
        val icon = IconCompat.createWithResource(context, iconRes)
        val shortcutInfo = ShortcutInfoCompat.Builder(context, "app_short_cut_id").setShortLabel(shortCutTitle)
            .setIcon(icon)
            .setIntents(shortcutIntents).build()
        // updateShortcuts replaces the label, icon and intents of the shortcut already published
        // under this id.
        ShortcutManagerCompat.updateShortcuts(context, listOf(shortcutInfo))
    }
}
