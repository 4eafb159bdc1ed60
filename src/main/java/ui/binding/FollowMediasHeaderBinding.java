/*
 * Binds a header layout that holds one RecyclerView of media items. inflate builds the layout,
 * optionally attaches it to a parent, and then requires the media_list child; if that child is
 * absent it throws instead of returning a partial binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FollowMediasHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView mediaList;

    public FollowMediasHeaderBinding(@NonNull ConstraintLayout root,
            @NonNull RecyclerView mediaList) {
        this.root = root;
        this.mediaList = mediaList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FollowMediasHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach forced to false so that inflate returns the new root,
        // not the parent; attaching happens by hand just below.
        View root = inflater.inflate(R.layout.item_follow_medias_header, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // In this labelled block, a missing child breaks out to the error path with id still set
        // to the view that was searched for.
        missingId: {
            id = R.id.media_list;
            RecyclerView mediaList = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (mediaList == null) {
                break missingId;
            }

            return new FollowMediasHeaderBinding((ConstraintLayout) root, mediaList);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
