/*
 * Fieldless marker class that receivers can tell apart only by its type.
 */
package com.telrenia.android.localnews.core.eventbus

class ChatUseTimeChangeEvent
