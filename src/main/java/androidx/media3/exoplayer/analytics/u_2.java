package androidx.media3.exoplayer.analytics;

import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.ui.TrackSelectionDialogBuilder;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Map;

import accessibility.ViewCommand;

/**
 * Holds a target and an int for three unrelated callbacks. u must be an EventTime, a Player or a
 * SideSheetBehavior, depending on the receiving interface.
 */
public final class u_2 implements ListenerSet.Event, TrackSelectionDialogBuilder.DialogCallback, ViewCommand {

    public final Object u;
    public final int n;

    public u_2(Object target, int index) {
        this.u = target;
        this.n = index;
    }

    @Override
    public final void invoke(Object listener) {
        int index = this.n;
        DefaultAnalyticsCollector.L(
                (AnalyticsListener.EventTime) u, index, (AnalyticsListener) listener);
    }

    public void onTracksSelected(boolean isTrackOff, Map tracks) {
        TrackSelectionDialogBuilder.a(
                (Player) u, n, isTrackOff, tracks);
    }

    @Override
    public boolean perform(View view) {
        int ignored = SideSheetBehavior.Q;
        ((SideSheetBehavior) u).w(n);
        // Always reports the command as handled, whatever w does.
        return true;
    }
}
