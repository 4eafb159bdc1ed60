/*
 * Inflates the item_category_setting_top_holder layout and binds its icon, switch and two text
 * views inside a LinearLayout root. inflate creates the view and passes it to bind; bind looks up
 * each child by ID in a set order and calls the constructor only when all four exist, otherwise it
 * throws naming the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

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
     * Constructor order is icon, switch, title, subtitle, unlike field order; titleText and
     * subtitleText share a type, so swapping them compiles.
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

    @NonNull
    public static SettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; the addView below
        // attaches the view, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_category_setting_top_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsSwitchBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup; if tv_title is absent, for example, the break leaves id at
        // tv_title and the message names it.
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.sw;
            SwitchCompat switchControl = ViewBindings.findChildViewById(rootView, id);
            if (switchControl == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // tv_desc fills subtitleText, while tv_title above fills titleText.
            id = R.id.tv_desc;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new SettingsSwitchBinding((LinearLayout) rootView, icon, switchControl, titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
