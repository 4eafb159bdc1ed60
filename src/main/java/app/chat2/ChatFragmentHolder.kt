/*
 * Holds one ChatFragment reference in an immutable public property.
 */
package app.chat2

import com.telrenia.android.localnews.ui.chat.ChatFragment

class ChatFragmentHolder(val fragment: ChatFragment)
