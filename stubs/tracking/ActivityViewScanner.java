// Stand-in for the Facebook SDK's internal suggested-events ViewObserver (its activity reference is private there).
package tracking;

import android.app.Activity;
import java.lang.ref.WeakReference;

public final class ActivityViewScanner {
    public final WeakReference<Activity> activityRef;

    public ActivityViewScanner(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }
}
