/*
 * An activity result contract that launches the given Intent unchanged and ignores the returned
 * result code and data, yielding Unit.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class IntentResultContract : ActivityResultContract<Intent, Unit>() {
    override fun createIntent(context: Context, input: Intent) = input

    override fun parseResult(resultCode: Int, intent: Intent?) {

    }
}
