/*
 * Binds the dialog_claim_success layout: a ConstraintLayout root containing another
 * ConstraintLayout, a LottieAnimationView and a TextView. The one-argument inflate delegates to
 * the three-argument form. That form inflates without attaching, optionally adds the root to the
 * parent, then calls bind. bind looks the three children up by id and throws a
 * NullPointerException naming the first one absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBinding;

public final class LottieStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView messageView;

  public LottieStatusBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentContainer, @NonNull LottieAnimationView animationView,
      @NonNull TextView messageView) {
    this.root = root;
    this.contentContainer = contentContainer;
    this.animationView = animationView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static LottieStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value the inflated root; with true, inflate would return the
    // parent and bind would search from it.
    View root = inflater.inflate(R.layout.dialog_claim_success, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieStatusBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the throw below can report which view was missing.
    int id;
    missingId: {
      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // All three children exist at this point; the root must itself be a ConstraintLayout or the
      // cast fails.
      return new LottieStatusBinding((ConstraintLayout) rootView, contentContainer, animationView, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
