/*
 * Reads the throwable's message without using it; nothing is rethrown or recorded.
 */
package com.telrenia.android.localnews.ui.election

suspend fun RequestCandidateNewsErrorHandler(it: Throwable) { it.message }
