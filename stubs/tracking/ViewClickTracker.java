// Stand-in for the Facebook SDK's internal ViewOnClickListener.attachListener (internal to facebook-core, callable from Java only).
package tracking;

import android.view.View;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;

public final class ViewClickTracker {
    public static void attach(View hostView, View rootView, String activityName) {
        ViewOnClickListener.Companion.attachListener$facebook_core_release(hostView, rootView, activityName);
    }
}
