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

  public ActivityGuessWordStatBinding(@NonNull ConstraintLayout rootView,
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
      @NonNull TextView tvWinRate) {
    this.rootView = rootView;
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

      return new ActivityGuessWordStatBinding((ConstraintLayout) rootView, ivBlue, layoutAd, llBottom, mbShowCorrect, mbTryAgain, tvAnswer, tvCurrentStreak, tvMaxStreak, tvPlayed, tvTryAgain, tvWinRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
