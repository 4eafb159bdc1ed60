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

public final class ViewShareImageToScreenshotBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View ivNewsCover;

  @NonNull
  public final View ivNewsSource;

  @NonNull
  public final View ivQrCode;

  @NonNull
  public final View tvNewsSource;

  @NonNull
  public final View tvNewsTitle;

  @NonNull
  public final View vLine;

  public ViewShareImageToScreenshotBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ivNewsCover,
      @NonNull View ivNewsSource,
      @NonNull View ivQrCode,
      @NonNull View tvNewsSource,
      @NonNull View tvNewsTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivNewsCover = ivNewsCover;
    this.ivNewsSource = ivNewsSource;
    this.ivQrCode = ivQrCode;
    this.tvNewsSource = tvNewsSource;
    this.tvNewsTitle = tvNewsTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareImageToScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareImageToScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_share_image_to_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareImageToScreenshotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_news_cover;
      View ivNewsCover = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsCover == null) {
        break missingId;
      }

      id = R.id.iv_news_source;
      View ivNewsSource = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsSource == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      View ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tv_news_source;
      View tvNewsSource = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsSource == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      View tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ViewShareImageToScreenshotBinding((ConstraintLayout) rootView, ivNewsCover, ivNewsSource, ivQrCode, tvNewsSource, tvNewsTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
