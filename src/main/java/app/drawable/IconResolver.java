/*
 * Fetches a drawable by resource id from the shared ResourceManagerInternal and returns what it
 * gives back, which may be null.
 */
package app.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.widget.ResourceManagerInternal;

public final class IconResolver {
    @Nullable
    public static Drawable getDrawable(@NonNull Context context, int i) {
        return ResourceManagerInternal.get().getDrawable(context, i);
    }
}
