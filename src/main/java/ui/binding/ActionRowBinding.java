/*
 * Holds typed references to the views of the dialog_update layout: a root ConstraintLayout, two
 * buttons, an icon and two text views. inflate builds the view tree with no parent and hands it to
 * bind. bind looks up each child by id in a fixed order. It either returns a filled binding or
 * throws a NullPointerException naming the first id it could not find. Callers read the public
 * final fields directly, and getRoot returns the same ConstraintLayout stored in root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActionRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView labelView;

  /** The update dialog's notes on the new version. */
  @NonNull
  public final TextView contentView;

  /**
   * Stores the given views as they are and does no lookup or check, so callers that skip bind must
   * supply matching views themselves.
   */
  public ActionRowBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull AppCompatImageView iconView,
      @NonNull TextView labelView, @NonNull TextView contentView) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.iconView = iconView;
    this.labelView = labelView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /** Inflates the update dialog's layout, dialog_update. */
  @NonNull
  public static ActionRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not added to any ViewGroup, so the caller must attach
    // getRoot itself.
    return bind(inflater.inflate(R.layout.dialog_update, null, false));
  }

  @NonNull
  public static ActionRowBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that when the labeled block is left early it still holds
    // the id of the view not found; for example, a layout lacking secondary_button fails with that
    // name even though primary_button was found.
    int id;
    missingId: {
      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.icon_view;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ConstraintLayout; any other root type
      // throws ClassCastException instead of the missing-view error.
      return new ActionRowBinding((ConstraintLayout) rootView, primaryButton, secondaryButton, iconView, labelView, contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
