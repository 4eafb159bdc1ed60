/*
 * Handles clicks for two screens, chosen by the kind passed in with two context objects. Kind 0
 * toggles voice playback in a news content fragment: it pauses a playing player, or rewinds a
 * finished one and plays it. Any other kind retries a safety map load when the network is
 * connected, or flags the map activity and opens wireless settings when it is not.
 */
package app.news.detail;

import android.view.View;

import app.util.CountryNewsFilter;
import app.util5.DeviceUtils;
import app.widget2.NoNetworkView;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity;
import com.telrenia.android.localnews.ui.news.detail.NewsContentFragment;

import ui.binding.LayoutVoicePlayerBinding;

public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    /**
     * Cast at click time according to kind: a NewsContentFragment for kind 0, a NoNetworkView
     * otherwise; a mismatch throws ClassCastException only when clicked.
     */
    public final Object target;
    /**
     * For kind 0 this is the voice player binding, used only when rewinding; for other kinds it is
     * the SafetyMapActivity.
     */
    public final Object extra;

    public ClickHandler(
            final int type,
            final Object obj,
            final Object objx) {
        kind = type;
        target = obj;
        extra = objx;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                final NewsContentFragment this_ = (NewsContentFragment) target;

                final SimpleExoPlayer p = this_.getPlayer();
                if (p != null) {
                    if (p.isPlaying()) {
                        p.pause();
                    } else {
                        // A position at or past the duration means playback reached the end.
                        // Seeking to 0 and zeroing the progress bar lets the play below start over
                        // instead of stopping at once.
                        if (p.getCurrentPosition() >= p.getDuration()) {
                            p.seekTo(0L);
                            final LayoutVoicePlayerBinding ui_binding = (LayoutVoicePlayerBinding) extra;
                            ui_binding.playProgress.setProgress(0);
                        }

                        // The player is fetched again instead of reusing p, and a null here ends
                        // the click without playing.
                        final BasePlayer it = this_.getPlayer();
                        if (it == null) return;
                        it.play();
                    }
                }
                break;
            default:
                final int $flag = SafetyMapActivity.INIT_FLAG;
                final NoNetworkView this_apply = (NoNetworkView) target;
                final SafetyMapActivity this_1 = (SafetyMapActivity) extra;

                if (CountryNewsFilter.isNetworkConnected(this_apply.getContext())) {
                    this_apply.setVisibility(View.GONE);
                    this_1.loadData();
                } else {
                    // Without a connection no load is started; the flag is set before the settings
                    // screen opens.
                    this_1.setPendingResume(true);
                    DeviceUtils.INSTANCE.openWirelessSettings(this_1);
                }
                break;
        }
    }

}
