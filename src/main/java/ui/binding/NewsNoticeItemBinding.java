/*
 * Inflates the item_news_notice layout and finds its description text, notification text and
 * switch by id, returning a binding that exposes them with the ConstraintLayout root. The lookups
 * run in a fixed order inside a labeled block: each success moves on to the next, and any miss
 * breaks out to a shared error path. That path throws a NullPointerException naming the first id
 * not found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * News Notice Item
 */
public final class NewsNoticeItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView descText;

    @NonNull
    public final SwitchCompat notificationSwitch;

    @NonNull
    public final TextView notificationText;

    /**
     * Unlike the other constructors in this package, the root comes last and the two TextViews
     * come first; descText and notificationText share a type, so swapping them compiles and
     * quietly swaps which view each field names.
     */
    public NewsNoticeItemBinding(@NonNull TextView descText, @NonNull TextView notificationText,
            @NonNull SwitchCompat notificationSwitch, @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.descText = descText;
        this.notificationSwitch = notificationSwitch;
        this.notificationText = notificationText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Inflated without attaching; the parent, when given, only supplies layout parameters, and
        // the caller adds the root itself.
        View rootView = inflater.inflate(R.layout.item_news_notice, parent, false);
        // id is set before each lookup, so after a break it still holds the id that was not found.
        int id;
        missingId: {
            id = R.id.desc_notification;
            // findChildViewById returns null when no descendant carries the id, which sends
            // control to the error path instead of storing null in a @NonNull field.
            TextView descNotification = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descNotification == null) {
                break missingId;
            }

            // Only checked for presence, not kept
            id = R.id.iv_time;
            AppCompatImageView ivTime = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTime == null) {
                break missingId;
            }

            id = R.id.switch_notification;
            SwitchCompat switchNotification = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (switchNotification == null) {
                break missingId;
            }

            id = R.id.tv_notification;
            TextView tvNotification = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNotification == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout, and it runs only after all four children are found.
            return new NewsNoticeItemBinding(descNotification, tvNotification,
                    switchNotification, (ConstraintLayout) rootView);
        }
        // Example: without switch_notification, the first two lookups pass, id holds
        // R.id.switch_notification at the break, and the message ends with that resource's full
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
