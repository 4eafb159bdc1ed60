package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.AvatarView;

public final class ItemNewsStyleCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AvatarView av;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ShapeableImageView newsImage;

  @NonNull
  public final ShapeableImageView newsImageTop;

  @NonNull
  public final AppCompatTextView newsTitle;

  @NonNull
  public final AppCompatTextView tvMediaName;

  public ItemNewsStyleCardBinding(@NonNull CardView rootView,
      @NonNull AvatarView av,
      @NonNull ConstraintLayout cl,
      @NonNull ShapeableImageView newsImage,
      @NonNull ShapeableImageView newsImageTop,
      @NonNull AppCompatTextView newsTitle,
      @NonNull AppCompatTextView tvMediaName) {
    this.rootView = rootView;
    this.av = av;
    this.cl = cl;
    this.newsImage = newsImage;
    this.newsImageTop = newsImageTop;
    this.newsTitle = newsTitle;
    this.tvMediaName = tvMediaName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsStyleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsStyleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_style_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsStyleCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.av;
      AvatarView av = ViewBindings.findChildViewById(rootView, id);
      if (av == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.news_image;
      ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.news_image_top;
      ShapeableImageView newsImageTop = ViewBindings.findChildViewById(rootView, id);
      if (newsImageTop == null) {
        break missingId;
      }

      id = R.id.news_title;
      AppCompatTextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.tv_media_name;
      AppCompatTextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      return new ItemNewsStyleCardBinding((CardView) rootView, av, cl, newsImage, newsImageTop, newsTitle, tvMediaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
