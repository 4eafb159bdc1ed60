/*
 * Inflates or binds the dialog_clean_cache layout, holding a ProgressBar, a Lottie animation view
 * and a message TextView under a ConstraintLayout root. The one-argument inflate delegates with no
 * parent and no attachment. The three-argument form inflates detached, optionally adds the root to
 * parent, and then calls bind, which resolves the three views in order and throws naming the first
 * missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBinding;

public final class ProgressLottieBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView messageView;

    public ProgressLottieBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull LottieAnimationView animationView,
            @NonNull TextView messageView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.animationView = animationView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  /**
   * With a null parent the inflater has no container to build LayoutParams from, so the layout
   * root's own layout_ attributes are not applied.
   */
  @NonNull
  public static ProgressLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLottieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_clean_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLottieBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the throw after the block can name whichever
    // view caused the break.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ProgressLottieBinding((ConstraintLayout) rootView, progressBar, animationView, messageView);
    }
    // getResourceName yields the package:type/entry form; for example, a missing message view
    // gives a name ending in id/message_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
