package com.telrenia.android.localnews.ui.dialog

import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineScope

/**
 * Runs after the upgraded dialog's animation failed to load: with nothing to show, the dialog is
 * closed as soon as it is resumed.
 */
class ReadyCheckCoroutine(private val fragment: UpgradedDialogFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.lifecycle.withResumed { fragment.dismissAllowingStateLoss() }
    }
}
