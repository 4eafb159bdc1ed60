package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Unlike most bindings here, the root is a LinearLayout, so bind needs the item layout's top
 * element to be one.
 */
public final class ItemLongNewsDeskWidgetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  public ItemLongNewsDeskWidgetBinding(@NonNull LinearLayout root, @NonNull ImageView flagIcon,
      @NonNull ImageView coverImage, @NonNull TextView titleText) {
    this.root = root;
    this.flagIcon = flagIcon;
    this.coverImage = coverImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemLongNewsDeskWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.iv_flg_1;
      ImageView flagIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = R.id.iv_news_cover_1;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // This cast runs before the title lookup. A non-LinearLayout root therefore throws
      // ClassCastException even when tv_news_title_1 is also missing.
      LinearLayout linearLayout1 = (LinearLayout) rootView;

      id = R.id.tv_news_title_1;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // linearLayout1 is the same object as rootView, and getRoot returns it.
      return new ItemLongNewsDeskWidgetBinding(linearLayout1, flagIcon, coverImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
