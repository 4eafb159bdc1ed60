package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tools.android.custom.markdownview.CustomMarkdownView;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;


/**
 * Binding for item_chat_ai: an AI reply, its markdown text, the stop/continue labels, the quota tip and the follow-up questions.
 */
public final class ItemChatAiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CustomMarkdownView md;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final TextView tvWatchReward;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final LinearLayout llQuestions;

  private ItemChatAiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content, @NonNull CustomMarkdownView md, @NonNull TextView tvStop, @NonNull TextView tvContinue, @NonNull LinearLayout llTip, @NonNull TextView tvWatchReward, @NonNull TextView tvSubscribe, @NonNull LinearLayout llQuestions) {
    this.rootView = rootView;
    this.content = content;
    this.md = md;
    this.tvStop = tvStop;
    this.tvContinue = tvContinue;
    this.llTip = llTip;
    this.tvWatchReward = tvWatchReward;
    this.tvSubscribe = tvSubscribe;
    this.llQuestions = llQuestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_chat_ai, parent, false);
    return bind(rootView);
  }

  @NonNull
  public static ItemChatAiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.md;
      CustomMarkdownView md = ViewBindings.findChildViewById(rootView, id);
      if (md == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.tv_watch_reward;
      TextView tvWatchReward = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchReward == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.ll_questions;
      LinearLayout llQuestions = ViewBindings.findChildViewById(rootView, id);
      if (llQuestions == null) {
        break missingId;
      }

      return new ItemChatAiBinding((LinearLayout) rootView, content, md, tvStop, tvContinue, llTip, tvWatchReward, tvSubscribe, llQuestions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
