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
import com.telrenia.android.localnews.widget.ItemLocalTopNewsSmallView;
import com.telrenia.android.localnews.widget.ItemLocalTopNewsViewBig;

public final class ItemLocalTopNewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ItemLocalTopNewsViewBig topViewBig;

  @NonNull
  public final ItemLocalTopNewsSmallView topViewSmall2;

  @NonNull
  public final ItemLocalTopNewsSmallView topViewSmall3;

  public ItemLocalTopNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemLocalTopNewsViewBig topViewBig,
      @NonNull ItemLocalTopNewsSmallView topViewSmall2,
      @NonNull ItemLocalTopNewsSmallView topViewSmall3) {
    this.rootView = rootView;
    this.topViewBig = topViewBig;
    this.topViewSmall2 = topViewSmall2;
    this.topViewSmall3 = topViewSmall3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalTopNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalTopNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_local_top_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalTopNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top_view_big;
      ItemLocalTopNewsViewBig topViewBig = ViewBindings.findChildViewById(rootView, id);
      if (topViewBig == null) {
        break missingId;
      }

      id = R.id.top_view_small_2;
      ItemLocalTopNewsSmallView topViewSmall2 = ViewBindings.findChildViewById(rootView, id);
      if (topViewSmall2 == null) {
        break missingId;
      }

      id = R.id.top_view_small_3;
      ItemLocalTopNewsSmallView topViewSmall3 = ViewBindings.findChildViewById(rootView, id);
      if (topViewSmall3 == null) {
        break missingId;
      }

      return new ItemLocalTopNewsBinding((ConstraintLayout) rootView, topViewBig, topViewSmall2, topViewSmall3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
