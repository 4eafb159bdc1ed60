// Stand-in for the Facebook SDK's internal SuggestedEventViewHierarchy (internal to facebook-core, callable from Java only).
package tracking;

import android.view.View;
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy;
import java.util.List;

public final class ViewTree {
    public static List<View> collectViews(View rootView) {
        return SuggestedEventViewHierarchy.getAllClickableViews(rootView);
    }

    public static String textOf(View view) {
        return SuggestedEventViewHierarchy.getTextOfViewRecursively(view);
    }
}
