/*
 * Registers as an audio focus listener but takes no action, since its callback body is empty.
 */
package app.news.detail;

import android.media.AudioManager;

import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity;

import kotlin.reflect.KProperty;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public void onAudioFocusChange(final int focusChange) {
    }
}
