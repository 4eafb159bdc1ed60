/*
 * A one-argument callback whose kind picks the action. Kind 0 treats the argument as a
 * BlockMediaEvent and handles it in a coroutine, and any other kind treats it as a clicked View.
 */
package app.weather

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import kotlinx.coroutines.launch

internal class WeatherEventHandler(
    private val fragment: HomeWeatherFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val event = p1 as BlockMediaEvent
                // Launched in the fragment's lifecycleScope, so the work is cancelled when the
                // fragment's lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.onMediaBlocked(event)
                }
            }
            else -> {
                p1 as View
                fragment.onActionClick()
            }
        }
    }
}
