package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Three TextView + Container
 */
public final class LinearTextBinding implements m4.a {
    @NonNull
    public final LinearLayout rootView;

    /**
     * getRoot returns this LinearLayout. No argument is checked for null at runtime.
     */
    public LinearTextBinding(@NonNull LinearLayout rootView, @NonNull TextView versionName,
            @NonNull TextView noticeSettings, @NonNull TextView privacyPolicy) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
