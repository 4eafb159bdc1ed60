/*
 * Inflates the category setting row, a LinearLayout with a switch and two text views, and holds
 * those views. inflate is the only factory: it inflates item_category_setting_nor_holder, checks
 * for each child in order and throws a NullPointerException naming the first id absent from the
 * layout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

public final class CategorySettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SwitchCompat toggleSwitch;

    @NonNull
    public final AppCompatTextView checkText;

    @NonNull
    public final AppCompatTextView titleText;

    public CategorySettingBinding(
            @NonNull LinearLayout rootView,
            @NonNull SwitchCompat toggleSwitch,
            @NonNull AppCompatTextView checkText,
            @NonNull AppCompatTextView titleText
    ) {
        this.rootView = rootView;
        this.toggleSwitch = toggleSwitch;
        this.checkText = checkText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CategorySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // getRoot to it.
        View root = inflater.inflate(R.layout.item_category_setting_nor_holder, parent, false);
        // Declared outside the labelled block so the value set before a failed lookup is still
        // readable after break.
        int id;
        missingId: {
            // Each required child is looked up by id; the first missing one is reported below.
            id = R.id.sw;
            SwitchCompat toggleSwitch = (SwitchCompat) ViewBindings.findChildViewById(root, id);
            if (toggleSwitch == null) {
                break missingId;
            }
            id = R.id.tv_check;
            AppCompatTextView checkText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (checkText == null) {
                break missingId;
            }
            id = R.id.tv_title;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }
            // All three were found; the root must be a LinearLayout or this cast throws
            // ClassCastException.
            return new CategorySettingBinding((LinearLayout) root, toggleSwitch, checkText, titleText);
        }
        // Example: sw and tv_check are found but tv_title is not, so id is R.id.tv_title and the
        // exception message ends with its resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
