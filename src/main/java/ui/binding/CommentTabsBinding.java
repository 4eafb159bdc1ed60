/*
 * Inflates fragment_my_content_comment with no parent and checks that four child ids exist. It
 * returns a holder for the root LinearLayout, the content frame and the toggle group. Lookups run
 * in a fixed nested order and stop at the first missing id. That id is then reported by resource
 * name in a NullPointerException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.telrenia.android.localnews.R;

public final class CommentTabsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  public CommentTabsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull MaterialButtonToggleGroup toggleGroup) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.toggleGroup = toggleGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root detached and without a parent to resolve its
    // layout parameters against.
    View view = inflater.inflate(R.layout.fragment_my_content_comment, null, false);
    // i always holds the id just looked up, so the failure path names the first id that was not
    // found; a present btn_news with a missing btn_video leaves i at btn_video.
    int i = R.id.btn_news;
    MaterialButton btnNews = (MaterialButton) ViewBindings.findChildViewById(view, i);
    if (btnNews != null) {
      i = R.id.btn_video;
      MaterialButton btnVideo = (MaterialButton) ViewBindings.findChildViewById(view, i);
      if (btnVideo != null) {
        i = R.id.fly;
        FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (flContent != null) {
          i = R.id.toggle_group;
          MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(view, i);
          if (toggleGroup != null) {
            return new CommentTabsBinding((LinearLayout) view, flContent, toggleGroup);
          }
        }
      }
    }
    String name = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
