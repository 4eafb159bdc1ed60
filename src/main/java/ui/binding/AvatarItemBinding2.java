/*
 * Binds a list row whose root is a LinearLayout holding an avatar, a name, two AppCompatTextViews
 * and a time. bind searches the given root for each child id in turn and builds the binding from
 * what it finds. It stops at the first id it cannot find and throws. The constructor can also be
 * called directly with ready views, and getRoot returns the LinearLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.widget.AvatarView;

public final class AvatarItemBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final TextView timeText;

    public AvatarItemBinding2(@NonNull LinearLayout root, @NonNull AvatarView avatarView, @NonNull TextView nameText, @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText, @NonNull TextView timeText) {
        this.root = root;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static AvatarItemBinding2 bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that, after a break, it still holds the id
        // whose lookup failed, and the error message can name it.
        int id;
        // Each failed lookup leaves the block through break missingId and skips the return. The
        // return runs only when all five views are found, so later ids are never searched once one
        // is missing.
        missingId: {
            id = R.id.avatar_view;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_me;
            AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a LinearLayout. Any other root type throws
            // ClassCastException here, after all five lookups have passed.
            return new AvatarItemBinding2((LinearLayout) rootView, avatarView, nameText, firstText,
                    secondText, timeText);
        }
        // Labels and variables live in separate namespaces, so this String can share the name
        // missingId with the label. getResourceName turns the numeric id into its resource name,
        // so a row lacking tv_time gives a message ending in id/tv_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
