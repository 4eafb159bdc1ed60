/*
 * Starts the star animations in list order, 100 ms apart, and stops after the animation at index
 * numImages - 1. When endAction is given, it runs on the main thread 600 ms later. The sequence
 * stops early once the fragment is no longer visible.
 */
package com.telrenia.android.localnews.ui.dialog

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun RateDialogFragment.playAnim(numImages: Int, endAction: Runnable?) {
    lifecycleScope.launch {
        for (i in starAnimList.value!!.indices) {
            withContext(Dispatchers.Main) {
                starAnimList.value!![i].start()
            }
            if (!isVisible) return@launch
            delay(100)
            // With numImages 5, the loop breaks after index 4; if the list is shorter than
            // numImages, the loop ends without running endAction.
            if (i >= numImages - 1) {
                if (endAction != null) {
                    delay(600)
                    withContext(Dispatchers.Main) { endAction.run() }
                }
                break
            }
        }
    }
}
