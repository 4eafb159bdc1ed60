/*
 * Inflates the dialog_chat layout and binds its frame and two card views, failing fast if any of
 * them is absent. inflate creates the view tree and delegates to bind, which looks up each child
 * by ID in a fixed order and only then builds the binding; bind can also be used on a view
 * inflated elsewhere.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameCardsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ConstraintLayout cardOne;

    @NonNull
    public final ConstraintLayout cardTwo;

    public FrameCardsBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frame,
                              @NonNull ConstraintLayout cardOne, @NonNull ConstraintLayout cardTwo) {
        this.root = root;
        this.frame = frame;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

  @NonNull
  public static FrameCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while the view is added
    // by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameCardsBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so when a lookup returns null and breaks out, the error names
    // that first missing view.
    missingId: {
      id = R.id.chat_fragment_container;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.card_one;
      ConstraintLayout cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.card_two;
      ConstraintLayout cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FrameCardsBinding((ConstraintLayout) rootView, frame, cardOne, cardTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
