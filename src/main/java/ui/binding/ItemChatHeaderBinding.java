package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;


/**
 * Binding for item_chat_header: the news title, the loading and retry states and the suggested questions.
 */
public final class ItemChatHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final LinearLayout llQuestions;

  private ItemChatHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ProgressBar pbLoading, @NonNull TextView tvRetry, @NonNull LinearLayout llQuestions) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.pbLoading = pbLoading;
    this.tvRetry = tvRetry;
    this.llQuestions = llQuestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_chat_header, parent, false);
    return bind(rootView);
  }

  @NonNull
  public static ItemChatHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.ll_questions;
      LinearLayout llQuestions = ViewBindings.findChildViewById(rootView, id);
      if (llQuestions == null) {
        break missingId;
      }

      return new ItemChatHeaderBinding((LinearLayout) rootView, tvTitle, pbLoading, tvRetry, llQuestions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
