/*
 * Carries one userLoaded flag, which is false when constructed without arguments.
 */
package com.telrenia.android.localnews.core.eventbus

class PreferenceEvent(val userLoaded: Boolean = false)
