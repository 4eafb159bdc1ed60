/*
 * Inflates the toast_bonus_task layout, or binds an already inflated view, and returns a binding
 * holding its LinearLayout root and the tv_task_message text view. Both inflate overloads funnel
 * into bind, which does the single id lookup and throws a NullPointerException naming the id if it
 * is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Text View + Container
 */
public final class TextLinearBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvTaskMessage;

    public TextLinearBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTaskMessage) {
        this.rootView = rootView;
        this.tvTaskMessage = tvTaskMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static TextLinearBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to true would return the parent rather than the layout's root, so
    // it always inflates unattached and calls addView itself; attachToParent true therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.toast_bonus_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextLinearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_task_message;
      TextView tvTaskMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new TextLinearBinding((LinearLayout) rootView, tvTaskMessage);
    }
    // Reached only when tv_task_message is absent, so the message always names that id in full
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
