package com.telrenia.android.localnews.widget.interaction

import com.telrenia.android.localnews.model.DockEmojiEnum
import app.widget2.EmojiDockView

/** Applies an emoji picked from the dock as a reaction on the given view. */
class DockEmojiPickerListener(private val view: InteractionView) :
    EmojiDockView.EmojiSelectListener {

    override fun onEmojiSelected(emoji: DockEmojiEnum) {
        // Every pick is forwarded straight to the view this listener holds.
        view.react(emoji, true)
    }

}
