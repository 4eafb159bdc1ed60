/*
 * Wraps a single NewsCommonFirstParagraphView that is itself the root; getRoot returns it as a
 * View, while the field keeps its specific type for callers.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.widget.news.detail.NewsCommonFirstParagraphView;
import androidx.viewbinding.ViewBinding;

public final class NewsFirstParagraphBinding implements ViewBinding {
  @NonNull
  public final NewsCommonFirstParagraphView rootView;

  public NewsFirstParagraphBinding(@NonNull NewsCommonFirstParagraphView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
