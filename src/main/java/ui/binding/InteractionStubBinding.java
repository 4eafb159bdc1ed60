/*
 * Binds a LinearLayout root holding an InteractionView and a ViewStub. bind finds both children by
 * ID, interaction_view first, and returns the binding only when each is present. Otherwise it
 * throws a NullPointerException naming the first missing resource.
 */
package ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;

import com.telrenia.android.localnews.widget.interaction.InteractionView;
import androidx.viewbinding.ViewBinding;

public final class InteractionStubBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final InteractionView interactionView;

    /**
     * ViewStub.inflate removes the stub from its parent and puts the inflated layout in its place.
     * After that, this reference points at the detached stub.
     */
    @NonNull
    public final ViewStub stub;

    public InteractionStubBinding(@NonNull LinearLayout rootView, @NonNull InteractionView interactionView, @NonNull ViewStub stub) {
        this.rootView = rootView;
        this.interactionView = interactionView;
        this.stub = stub;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InteractionStubBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break leaves it holding the ID that was not
        // found.
        missingId: {
            id = R.id.interaction_view;
            InteractionView interactionView = ViewBindings.findChildViewById(rootView, id);
            if (interactionView == null) {
                break missingId;
            }

            id = R.id.view_stub_hot_comment;
            ViewStub stub = ViewBindings.findChildViewById(rootView, id);
            if (stub == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new InteractionStubBinding((LinearLayout) rootView, interactionView, stub);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
