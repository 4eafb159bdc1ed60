/*
 * Inflates the item_user_my_content row and gathers seven required child views under a
 * ConstraintLayout root: the avatar, the news image, the text fields and the click area. inflate
 * looks the ids up in a fixed nested order. The first missing id ends the chain and is reported by
 * resource name in a NullPointerException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.AvatarView;

public final class ItemUserMyContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivHeader;

  @NonNull
  public final ShapeableImageView ivNews;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvNews;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final View vNewsClick;

  /**
   * Each argument goes to the field of the same name. tvNews, tvTime and tvUser share the TextView
   * type, so a swapped argument compiles and binds the wrong view.
   */
  public ItemUserMyContentBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView ivHeader,
      @NonNull ShapeableImageView ivNews, @NonNull AppCompatTextView tvContent,
      @NonNull TextView tvNews, @NonNull TextView tvTime, @NonNull TextView tvUser,
      @NonNull View vNewsClick) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivNews = ivNews;
    this.tvContent = tvContent;
    this.tvNews = tvNews;
    this.tvTime = tvTime;
    this.tvUser = tvUser;
    this.vNewsClick = vNewsClick;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserMyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent, which may be null, only informs the root's layout parameters. There is no attach
    // flag, so the row is never attached here and the caller adds it.
    View view = inflater.inflate(R.layout.item_user_my_content, parent, false);
    // i tracks the id under test; if tv_time is absent after the first four views are found, i is
    // left at tv_time and that name is thrown.
    int i = R.id.iv_header;
    AvatarView ivHeader = (AvatarView) ViewBindings.findChildViewById(view, i);
    if (ivHeader != null) {
      i = R.id.iv_news;
      ShapeableImageView ivNews = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
      if (ivNews != null) {
        i = R.id.tv_content;
        AppCompatTextView tvContent = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (tvContent != null) {
          i = R.id.tv_news;
          TextView tvNews = (TextView) ViewBindings.findChildViewById(view, i);
          if (tvNews != null) {
            i = R.id.tv_time;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(view, i);
            if (tvTime != null) {
              i = R.id.tv_user;
              TextView tvUser = (TextView) ViewBindings.findChildViewById(view, i);
              if (tvUser != null) {
                i = R.id.v_news_click;
                View vNewsClick = ViewBindings.findChildViewById(view, i);
                if (vNewsClick != null) {
                  // The root is cast to ConstraintLayout, so the layout's top-level element must
                  // be one or this throws ClassCastException.
                  return new ItemUserMyContentBinding((ConstraintLayout) view, ivHeader, ivNews, tvContent, tvNews, tvTime, tvUser, vNewsClick);
                }
              }
            }
          }
        }
      }
    }
    String name = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
