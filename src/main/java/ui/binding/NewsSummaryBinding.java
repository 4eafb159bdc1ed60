/*
 * Inflates item_news_summary and checks three ids in order, img_bg, tv_sub_title and tv_title,
 * returning a holder around the LinearLayout root when all are found. A labelled block lets any
 * failed lookup jump straight to a single NullPointerException that names the missing resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class NewsSummaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgBg;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  public NewsSummaryBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView imgBg,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates item_news_summary: a cover image beside the title and subtitle.
   */
  @NonNull
  public static NewsSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here. When attachToParent is true the view is added
    // afterwards, which needs a non-null parent. The attach happens before the lookups, so a
    // binding failure can leave the view already in the parent.
    View root = inflater.inflate(R.layout.item_news_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id is reassigned before each lookup so the failure path reports exactly the first missing
    // one, for example tv_sub_title when only img_bg exists.
    int id;
    missingId: {
      id = R.id.img_bg;
      ShapeableImageView imgBg = ViewBindings.findChildViewById(root, id);
      if (imgBg == null) {
        break missingId;
      }
      id = R.id.tv_sub_title;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(root, id);
      if (tvSubTitle == null) {
        break missingId;
      }
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }
      return new NewsSummaryBinding((LinearLayout) root, imgBg, tvSubTitle, tvTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
