package androidx.media3.exoplayer.analytics;

import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.ui.TrackSelectionDialogBuilder;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Map;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;

/**
 * Holds a target and an int for three unrelated callbacks. u must be an EventTime, a Player or a
 * SideSheetBehavior, depending on the receiving interface.
 */
public final class PlaybackStateChangedEvent implements ListenerSet.Event, TrackSelectionDialogBuilder.DialogCallback, AccessibilityViewCommand {

    public final Object u;
    public final int n;

    public PlaybackStateChangedEvent(Object target, int index) {
        this.u = target;
        this.n = index;
    }

    @Override
    public final void invoke(Object listener) {
        int index = this.n;
        ((AnalyticsListener) listener).onPlaybackStateChanged((AnalyticsListener.EventTime) u, index);
    }

    public void onTracksSelected(boolean isTrackOff, Map tracks) {
        // Applies the dialog's choice to track type n: on or off, and the chosen overrides.
        Player player = (Player) u;
        TrackSelectionParameters.Builder builder = player.getTrackSelectionParameters().buildUpon();
        builder.setTrackTypeDisabled(n, isTrackOff);
        builder.clearOverridesOfType(n);
        for (Object override : tracks.values()) {
            builder.addOverride((TrackSelectionOverride) override);
        }
        player.setTrackSelectionParameters(builder.build());
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ((SideSheetBehavior) u).setState(n);
        // Always reports the command as handled, whatever w does.
        return true;
    }
}
