/*
 * inflate builds a list item from its layout resource and finds a RecyclerView by shorts_video and
 * a TextView by title. It returns the binding with the ConstraintLayout root when both are
 * present. When either is absent, it throws a NullPointerException naming the first that is
 * missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.telrenia.android.localnews.R;


public final class ShortsVideoItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView videoList;

    @NonNull
    public final TextView titleText;

    public ShortsVideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView videoList, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.videoList = videoList;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShortsVideoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // parent is used for layout params only. The root is not attached, so the caller adds it
        // itself.
        View root = inflater.inflate(R.layout.item_shorts_video, parent, false);
        // id is set before each lookup, so a failure reports shorts_video if the list is missing
        // and title only if the list was found.
        int id = R.id.shorts_video;
        RecyclerView videoList = (RecyclerView) ViewBindings.findChildViewById(root, id);
        if (videoList != null) {
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(root, id);
            if (title != null) {
                // The root must be a ConstraintLayout, or the cast throws ClassCastException.
                return new ShortsVideoItemBinding((ConstraintLayout) root, videoList, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
