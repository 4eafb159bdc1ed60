/*
 * Inflates the activity_news_notification_category_settings layout and binds its RecyclerView and
 * its LinearLayout section under a FrameLayout root. inflate creates the view tree, adds it to the
 * parent when asked, and then delegates to bind. bind checks list before section and throws a
 * NullPointerException naming the first missing ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class FrameSectionListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout section;

  /**
   * Takes section before list, which is the reverse of the field order, so positional arguments
   * must follow this signature.
   */
  public FrameSectionListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout section,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.section = section;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameSectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply LayoutParams during inflation while attachment is
    // handled just below. When attachToParent is true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_news_notification_category_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameSectionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      // findChildViewById searches only below rootView, so the root itself never matches an ID.
      // Its generic return type lets this assignment skip an explicit cast.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.section;
      LinearLayout section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other type throws ClassCastException. If both
      // children are missing, the message names list, because it is checked first.
      return new FrameSectionListBinding((FrameLayout) rootView, section, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
