/*
 * Inflates or binds activity_subject_news, wrapping the view found under action_menu in a nested
 * MapWordDotBinding and keeping the main_content frame beside the ConstraintLayout root. inflate
 * only creates the view tree and optionally attaches it. bind does every lookup and throws a
 * NullPointerException naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrenia.android.localnews.R;

public final class FrameContainerBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MapWordDotBinding content;

  @NonNull
  public final FrameLayout frame;

  public FrameContainerBinding3(@NonNull ConstraintLayout rootView,
      @NonNull MapWordDotBinding content, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.content = content;
    this.frame = frame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates activity_subject_news: the content frame with the map and word menu above it.
   */
  @NonNull
  public static FrameContainerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it can supply layout parameters without
    // attaching. The attach is done separately so bind still receives the inflated root itself.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_subject_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameContainerBinding3 bind(@NonNull View rootView) {
    int id = R.id.action_menu;
    View actionMenu = ViewBindings.findChildViewById(rootView, id);
    if (actionMenu != null) {
      // MapWordDotBinding.bind is called before main_content is checked, so it runs even when
      // main_content later turns out to be missing.
      MapWordDotBinding content = MapWordDotBinding.bind(actionMenu);
      id = R.id.main_content;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame != null) {
        return new FrameContainerBinding3((ConstraintLayout) rootView, content, frame);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
