/*
 * Inflates item_news_hot_key_holder and requires a single RecyclerView with id tags, returning a
 * holder around the LinearLayout root. If tags is missing, a NullPointerException names the
 * resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrenia.android.localnews.R;

public final class TagsHolderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView tags;

  public TagsHolderBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView tags) {
    this.rootView = rootView;
    this.tags = tags;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters without attaching. The explicit addView for attachToParent
    // true needs a non-null parent and runs before the tags check, so a failed check can still
    // leave the view attached.
    View root = inflater.inflate(R.layout.item_news_hot_key_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id = R.id.tags;
    RecyclerView tags = (RecyclerView) ViewBindings.findChildViewById(root, id);
    if (tags == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new TagsHolderBinding((LinearLayout) root, tags);
  }
}
