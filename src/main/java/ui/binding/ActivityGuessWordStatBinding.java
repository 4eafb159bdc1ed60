package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ActivityGuessWordStatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GuessNumberBinding item1;

  @NonNull
  public final GuessNumberBinding item2;

  @NonNull
  public final GuessNumberBinding item3;

  @NonNull
  public final GuessNumberBinding item4;

  @NonNull
  public final GuessNumberBinding item5;

  @NonNull
  public final GuessNumberBinding item6;

  @NonNull
  public final ImageView ivBlue;

  @NonNull
  public final View layoutAd;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final View mbShowCorrect;

  @NonNull
  public final View mbTryAgain;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvCurrentStreak;

  @NonNull
  public final TextView tvMaxStreak;

  @NonNull
  public final TextView tvPlayed;

  @NonNull
  public final TextView tvTryAgain;

  @NonNull
  public final TextView tvWinRate;

  @NonNull
  public final TextView tvWord;

  public ActivityGuessWordStatBinding(@NonNull ConstraintLayout rootView,
      @NonNull GuessNumberBinding item1,
      @NonNull GuessNumberBinding item2,
      @NonNull GuessNumberBinding item3,
      @NonNull GuessNumberBinding item4,
      @NonNull GuessNumberBinding item5,
      @NonNull GuessNumberBinding item6,
      @NonNull ImageView ivBlue,
      @NonNull View layoutAd,
      @NonNull LinearLayout llBottom,
      @NonNull View mbShowCorrect,
      @NonNull View mbTryAgain,
      @NonNull TextView tvAnswer,
      @NonNull TextView tvCurrentStreak,
      @NonNull TextView tvMaxStreak,
      @NonNull TextView tvPlayed,
      @NonNull TextView tvTryAgain,
      @NonNull TextView tvWinRate,
      @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.ivBlue = ivBlue;
    this.layoutAd = layoutAd;
    this.llBottom = llBottom;
    this.mbShowCorrect = mbShowCorrect;
    this.mbTryAgain = mbTryAgain;
    this.tvAnswer = tvAnswer;
    this.tvCurrentStreak = tvCurrentStreak;
    this.tvMaxStreak = tvMaxStreak;
    this.tvPlayed = tvPlayed;
    this.tvTryAgain = tvTryAgain;
    this.tvWinRate = tvWinRate;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuessWordStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessWordStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guess_word_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuessWordStatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item1;
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      GuessNumberBinding binding_item1 = GuessNumberBinding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      GuessNumberBinding binding_item2 = GuessNumberBinding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      GuessNumberBinding binding_item3 = GuessNumberBinding.bind(item3);

      id = R.id.item4;
      View item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }
      GuessNumberBinding binding_item4 = GuessNumberBinding.bind(item4);

      id = R.id.item5;
      View item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }
      GuessNumberBinding binding_item5 = GuessNumberBinding.bind(item5);

      id = R.id.item6;
      View item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }
      GuessNumberBinding binding_item6 = GuessNumberBinding.bind(item6);

      id = R.id.iv_blue;
      ImageView ivBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivBlue == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      View layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.mb_show_correct;
      View mbShowCorrect = ViewBindings.findChildViewById(rootView, id);
      if (mbShowCorrect == null) {
        break missingId;
      }

      id = R.id.mb_try_again;
      View mbTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (mbTryAgain == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_current_streak;
      TextView tvCurrentStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStreak == null) {
        break missingId;
      }

      id = R.id.tv_max_streak;
      TextView tvMaxStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxStreak == null) {
        break missingId;
      }

      id = R.id.tv_played;
      TextView tvPlayed = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayed == null) {
        break missingId;
      }

      id = R.id.tv_try_again;
      TextView tvTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      id = R.id.tv_win_rate;
      TextView tvWinRate = ViewBindings.findChildViewById(rootView, id);
      if (tvWinRate == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      return new ActivityGuessWordStatBinding((ConstraintLayout) rootView, binding_item1, binding_item2, binding_item3, binding_item4, binding_item5, binding_item6, ivBlue, layoutAd, llBottom, mbShowCorrect, mbTryAgain, tvAnswer, tvCurrentStreak, tvMaxStreak, tvPlayed, tvTryAgain, tvWinRate, tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
