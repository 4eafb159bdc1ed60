package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Text View + Container
 */
public final class TextLinearBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * getRoot returns this LinearLayout. The constructor performs no lookups or checks.
     */
    public TextLinearBinding(@NonNull LinearLayout rootView, @NonNull TextView goToNewsValue) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
