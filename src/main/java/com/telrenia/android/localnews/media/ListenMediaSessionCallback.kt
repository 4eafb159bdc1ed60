/*
 * Forwards media session play, pause, skip-next and skip-previous commands to the shared
 * ListenNewsPlayer. Pause passes false, so pause's ad check does not divert the call.
 */
package com.telrenia.android.localnews.media

import android.support.v4.media.session.MediaSessionCompat

class ListenMediaSessionCallback : MediaSessionCompat.Callback() {
    override fun onPlay() {
        ListenNewsPlayer.getInstance().resume()
    }

    override fun onPause() {
        ListenNewsPlayer.getInstance().pause(false)
    }

    override fun onSkipToNext() {
        ListenNewsPlayer.getInstance().playNextNews()
    }

    override fun onSkipToPrevious() {
        ListenNewsPlayer.getInstance().playPreviousNews()
    }
}
