/*
 * A field-less event: subscribers react to its arrival, not to any payload.
 */
package com.telrenia.android.localnews.core.eventbus

class TaskOneTimeCompleteStepOverEvent
