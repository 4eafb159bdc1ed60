/*
 * Error filter for the candidate request that matches only CancellationException and its
 * subclasses.
 */
package com.telrenia.android.localnews.ui.election

import api.ErrorFilter
import java.util.concurrent.CancellationException

class LoadCandidateRetryPredicate : ErrorFilter {
    override fun filter(e: Throwable) = e is CancellationException
}
