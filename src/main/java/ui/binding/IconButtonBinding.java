/*
 * Builds its binding in one step: inflate creates toolbar_post_link detached from any parent,
 * looks up action_back and then mb_next, and constructs the binding only when both exist. A
 * missing view ends in a NullPointerException carrying that view's resource name. No separate bind
 * method exists for an already inflated view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrenia.android.localnews.R;

/**
 * LinearLayout row with the back icon and the action button; getRoot returns the row itself.
 */
public final class IconButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView actionBack;

  @NonNull
  public final MaterialButton mbNext;

  public IconButtonBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView actionBack,
      @NonNull MaterialButton mbNext) {
    this.root = root;
    this.actionBack = actionBack;
    this.mbNext = mbNext;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static IconButtonBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.toolbar_post_link, null, false);
    // id holds the view being looked up, so the exception names the first one missing.
    int id = R.id.action_back;
    AppCompatImageView actionBack = ViewBindings.findChildViewById(view, id);
    // mb_next is searched only inside this branch, so a layout lacking both views reports
    // action_back.
    if (actionBack != null) {
      id = R.id.mb_next;
      MaterialButton mbNext = ViewBindings.findChildViewById(view, id);
      if (mbNext != null) {
        // The cast assumes the inflated root is a LinearLayout.
        return new IconButtonBinding((LinearLayout) view, actionBack, mbNext);
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
