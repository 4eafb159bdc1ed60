/*
 * Matches a throwable only when it is a CancellationException, and reports every other error as
 * unmatched.
 */
package com.telrenia.android.localnews.ui.settings

import api.ErrorFilter
import java.util.concurrent.CancellationException

class CancellationFilter : ErrorFilter {
    override fun filter(e: Throwable): Boolean {
        return e is CancellationException
    }

}
