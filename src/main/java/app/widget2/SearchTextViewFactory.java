package app.widget2;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import com.telrenia.android.localnews.ui.R;
import com.telrenia.android.localnews.widget.SearchTextSwitcher;

public final class SearchTextViewFactory implements ViewSwitcher.ViewFactory {
   public final SearchTextSwitcher switcher;

   public SearchTextViewFactory(SearchTextSwitcher switcher) {
      this.switcher = switcher;
   }

   @Override
   public final View makeView() {
      TextView view = new TextView(this.switcher.getContext());
      view.setTextSize(16.0F);
      view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, this.switcher.getHeight()));
      // Single line plus end ellipsis keeps long text to one row.
      view.setGravity(Gravity.CENTER_VERTICAL);
      view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.t4));
      view.setSingleLine(true);
      view.setMaxLines(1);
      view.setEllipsize(TextUtils.TruncateAt.END);
      return view;
   }
}
