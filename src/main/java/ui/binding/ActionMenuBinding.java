package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActionMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View actionBack;

  @NonNull
  public final View actionMap;

  @NonNull
  public final View mapRedDot;

  @NonNull
  public final View wordRedDot;

  public ActionMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBack,
      @NonNull View actionMap,
      @NonNull View mapRedDot,
      @NonNull View wordRedDot) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionMap = actionMap;
    this.mapRedDot = mapRedDot;
    this.wordRedDot = wordRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_back;
      View actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_map;
      View actionMap = ViewBindings.findChildViewById(rootView, id);
      if (actionMap == null) {
        break missingId;
      }

      id = R.id.map_red_dot;
      View mapRedDot = ViewBindings.findChildViewById(rootView, id);
      if (mapRedDot == null) {
        break missingId;
      }

      id = R.id.word_red_dot;
      View wordRedDot = ViewBindings.findChildViewById(rootView, id);
      if (wordRedDot == null) {
        break missingId;
      }

      return new ActionMenuBinding((ConstraintLayout) rootView, actionBack, actionMap, mapRedDot,
          wordRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
