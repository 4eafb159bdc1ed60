package app.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.DrawableLookup;

public final class IconResolver {
    @Nullable
    public static Drawable getDrawable(@NonNull Context context, int i) {
        return DrawableLookup.getInstance().getDrawable(context, i);
    }
}
