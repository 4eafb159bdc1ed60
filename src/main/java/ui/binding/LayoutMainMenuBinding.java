package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class LayoutMainMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View actionGuessWord;

  @NonNull
  public final View actionMap;

  @NonNull
  public final View e;

  @NonNull
  public final View first;

  @NonNull
  public final RecyclerView initListener;

  @NonNull
  public final View java;

  @NonNull
  public final View menu;

  @NonNull
  public final View second;

  @NonNull
  public final View shows;

  @NonNull
  public final View way;

  public LayoutMainMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionGuessWord,
      @NonNull View actionMap,
      @NonNull View e,
      @NonNull View first,
      @NonNull RecyclerView initListener,
      @NonNull View java,
      @NonNull View menu,
      @NonNull View second,
      @NonNull View shows,
      @NonNull View way) {
    this.rootView = rootView;
    this.actionGuessWord = actionGuessWord;
    this.actionMap = actionMap;
    this.e = e;
    this.first = first;
    this.initListener = initListener;
    this.java = java;
    this.menu = menu;
    this.second = second;
    this.shows = shows;
    this.way = way;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_guess_word;
      View actionGuessWord = ViewBindings.findChildViewById(rootView, id);
      if (actionGuessWord == null) {
        break missingId;
      }

      id = R.id.action_map;
      View actionMap = ViewBindings.findChildViewById(rootView, id);
      if (actionMap == null) {
        break missingId;
      }

      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.first;
      View first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.init_listener;
      RecyclerView initListener = ViewBindings.findChildViewById(rootView, id);
      if (initListener == null) {
        break missingId;
      }

      id = R.id.java;
      View java = ViewBindings.findChildViewById(rootView, id);
      if (java == null) {
        break missingId;
      }

      id = R.id.menu;
      View menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.second;
      View second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.shows;
      View shows = ViewBindings.findChildViewById(rootView, id);
      if (shows == null) {
        break missingId;
      }

      id = R.id.way;
      View way = ViewBindings.findChildViewById(rootView, id);
      if (way == null) {
        break missingId;
      }

      return new LayoutMainMenuBinding((ConstraintLayout) rootView, actionGuessWord, actionMap, e, first, initListener, java, menu, second, shows, way);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
