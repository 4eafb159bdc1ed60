package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class SettingsSwitchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final SwitchCompat switchControl;

    /**
     * switchControl comes before titleText and subtitleText, unlike the field order. The two text
     * arguments are both AppCompatTextView, so swapping title and subtitle compiles and shows each
     * in the other's place.
     */
    public SettingsSwitchBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView icon,
                                  @NonNull SwitchCompat switchControl, @NonNull AppCompatTextView titleText,
                                  @NonNull AppCompatTextView subtitleText) {
        this.root = root;
        this.icon = icon;
        this.switchControl = switchControl;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
