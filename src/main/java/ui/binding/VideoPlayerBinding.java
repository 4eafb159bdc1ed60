/*
 * Inflates exo_video_item and binds its views under a ConstraintLayout root: a media3 PlayerView,
 * a cover image, three Lottie animations, a seek bar, a time text, a divider and a nested
 * action-bar binding. inflate builds the tree, adds it to the parent when asked, and passes it to
 * bind. bind looks up nine children in a fixed order and throws a NullPointerException naming the
 * first missing ID. The common_action child is bound at once through NewsActionBarBinding.bind,
 * before the remaining lookups run.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.widget.SeekBarModeView;

/**
 * Binding for a video playerView screen. commonAction is a nested NewsActionBarBinding rather than a View,
 * so its views are reached through its own fields.
 */
public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NewsActionBarBinding commonAction;

  @NonNull
  public final AppCompatImageView ivCover;

  /**
   * lottieLoading, lottiePlay and lottiePause are all LottieAnimationView. The constructor takes
   * them in that order, and a mix-up would compile without complaint.
   */
  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final LottieAnimationView lottiePlay;

  @NonNull
  public final LottieAnimationView lottiePause;

  /**
   * Only the view is held here; nothing in this class creates a player or assigns one to it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final View divider;

  @NonNull
  public final SeekBarModeView seekbar;

  @NonNull
  public final TextView videoTime;

  /**
   * Parameters follow the field declaration order. Several share a type, so positional mistakes
   * among the three Lottie views, or between divider and other View arguments, are not caught by
   * the compiler.
   */
  public VideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewsActionBarBinding commonAction, @NonNull AppCompatImageView ivCover,
      @NonNull LottieAnimationView lottieLoading,
      @NonNull LottieAnimationView lottiePlay,
      @NonNull LottieAnimationView lottiePause, @NonNull PlayerView playerView,
      @NonNull View divider, @NonNull SeekBarModeView seekbar, @NonNull TextView videoTime) {
    this.rootView = rootView;
    this.commonAction = commonAction;
    this.ivCover = ivCover;
    this.lottieLoading = lottieLoading;
    this.lottiePlay = lottiePlay;
    this.lottiePause = lottiePause;
    this.playerView = playerView;
    this.divider = divider;
    this.seekbar = seekbar;
    this.videoTime = videoTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching is done just below. A true attachToParent
    // needs a non-null parent, and the root stays attached if bind then throws.
    View root = inflater.inflate(R.layout.exo_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_action;
      // Looked up as a plain View, because the binding keeps only the nested NewsActionBarBinding
      // built from it.
      View commonAction = ViewBindings.findChildViewById(rootView, id);
      if (commonAction == null) {
        break missingId;
      }
      // Runs before the iv_cover lookup. If this nested call throws, the exception leaves bind
      // directly, and the missing-view message below is not produced for it.
      NewsActionBarBinding binding_commonAction = NewsActionBarBinding.bind(commonAction);

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      // lottie_play is checked before lottie_pause, so if both are absent the message names
      // lottie_play.
      id = R.id.lottie_play;
      LottieAnimationView lottiePlay = ViewBindings.findChildViewById(rootView, id);
      if (lottiePlay == null) {
        break missingId;
      }

      id = R.id.lottie_pause;
      LottieAnimationView lottiePause = ViewBindings.findChildViewById(rootView, id);
      if (lottiePause == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBarModeView seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has succeeded.
      return new VideoPlayerBinding((ConstraintLayout) rootView, binding_commonAction, ivCover,
          lottieLoading, lottiePlay, lottiePause, playerView, divider, seekbar, videoTime);
    }
    // Example: if common_action and iv_cover exist but lottie_loading does not, id is
    // R.id.lottie_loading, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
