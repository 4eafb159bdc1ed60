package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class MinNewsWidgetTipBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFlg;

  @NonNull
  public final ImageView ivNewsCover;

  @NonNull
  public final TextView tvNewsTitle;

  public MinNewsWidgetTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFlg,
      @NonNull ImageView ivNewsCover,
      @NonNull TextView tvNewsTitle) {
    this.rootView = rootView;
    this.ivFlg = ivFlg;
    this.ivNewsCover = ivNewsCover;
    this.tvNewsTitle = tvNewsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinNewsWidgetTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinNewsWidgetTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.min_news_widget_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinNewsWidgetTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_flg;
      ImageView ivFlg = ViewBindings.findChildViewById(rootView, id);
      if (ivFlg == null) {
        break missingId;
      }

      id = R.id.iv_news_cover;
      ImageView ivNewsCover = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsCover == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      return new MinNewsWidgetTipBinding((RelativeLayout) rootView, ivFlg, ivNewsCover, tvNewsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
