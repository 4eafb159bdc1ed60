/*
 * Binds an already inflated view to its root ConstraintLayout, a MaterialButton and two TextViews.
 * bind looks the required ids up in a fixed order and throws NullPointerException naming the first
 * missing one, so the constructor runs only after every lookup has succeeded.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TaskItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView taskPoints;

  public TaskItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton actionButton, @NonNull TextView taskName,
      @NonNull TextView taskPoints) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.taskName = taskName;
    this.taskPoints = taskPoints;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TaskItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it on the first id that returned null.
    missingId: {
      id = R.id.btn_action;
      // The explicit cast throws ClassCastException if the view under btn_action is not a
      // MaterialButton.
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.iv_coins;
      AppCompatImageView ivCoins = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoins == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView taskName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.tv_task_points;
      TextView taskPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taskPoints == null) {
        break missingId;
      }

      // Casts rootView, so passing a view that is not a ConstraintLayout throws
      // ClassCastException.
      return new TaskItemBinding((ConstraintLayout) rootView, actionButton, taskName, taskPoints);
    }
    // For example, if every id before tv_task_name is found but tv_task_name is not, the message
    // carries its full resource name and tv_task_points is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
