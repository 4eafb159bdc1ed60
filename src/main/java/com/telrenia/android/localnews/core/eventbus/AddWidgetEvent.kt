package com.telrenia.android.localnews.core.eventbus

/**
 * className names the widget provider that was just added.
 */
class AddWidgetEvent(val className: String)
