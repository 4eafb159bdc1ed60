/*
 * inflate builds an item from its layout resource and finds four children by ID: a follow action
 * LinearLayout, a follow icon, a line view and a tag name text view. It returns the binding once
 * all four are found. Otherwise it throws a NullPointerException naming the first one absent. The
 * root card is stored twice, as rootView and cardView.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.R;

public final class OperableTagBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final LinearLayout actionFollow;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final AppCompatImageView followIcon;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tagName;

    public OperableTagBinding(@NonNull MaterialCardView rootView, @NonNull LinearLayout actionFollow, @NonNull MaterialCardView cardView, @NonNull AppCompatImageView followIcon, @NonNull View line, @NonNull TextView tagName) {
        this.rootView = rootView;
        this.actionFollow = actionFollow;
        this.cardView = cardView;
        this.followIcon = followIcon;
        this.line = line;
        this.tagName = tagName;
    }

    @NonNull
    public static OperableTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // parent supplies layout params for the root, but the inflater is told not to attach it.
        // The caller must add the returned root itself.
        View root = inflater.inflate(R.layout.item_operable_tag, parent, false);
        // id is updated before each lookup, so the message at the end names the first view that
        // returned null.
        int id = R.id.action_follow;
        LinearLayout actionFollow = (LinearLayout) ViewBindings.findChildViewById(root, id);
        if (actionFollow != null) {
            // The root is cast only after action_follow is found. A root that is not a
            // MaterialCardView therefore throws ClassCastException only in that case.
            MaterialCardView cardView = (MaterialCardView) root;

            id = R.id.icon_follow;
            AppCompatImageView iconFollow = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (iconFollow != null) {
                id = R.id.line;
                View line = ViewBindings.findChildViewById(root, id);
                if (line != null) {
                    id = R.id.tag_name;
                    TextView tagName = (TextView) ViewBindings.findChildViewById(root, id);
                    if (tagName != null) {
                        // The same card object fills both rootView and cardView.
                        return new OperableTagBinding(cardView, actionFollow, cardView, iconFollow,
                                line, tagName);
                    }
                }
            }
        }
        // Reached whenever any of the nested lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
