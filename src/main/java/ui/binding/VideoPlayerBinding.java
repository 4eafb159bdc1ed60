package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.widget.SeekBarModeView;

/**
 * Binding for a video player screen. controls is a nested NewsActionBarBinding rather than a View,
 * so its views are reached through its own fields.
 */
public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NewsActionBarBinding controls;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final LottieAnimationView lavNewsDetailFav;

  @NonNull
  public final LottieAnimationView lavNewsDetailLike;

  @NonNull
  public final LottieAnimationView lavNewsDetailSave;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final View view26;

  @NonNull
  public final SeekBarModeView videoProgress;

  @NonNull
  public final TextView videoTime;

  /**
   * The three LottieAnimationView arguments share a type and sit together. Their order alone
   * decides which animation each field refers to.
   */
  public VideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewsActionBarBinding controls, @NonNull AppCompatImageView cover,
      @NonNull LottieAnimationView lavNewsDetailFav,
      @NonNull LottieAnimationView lavNewsDetailLike,
      @NonNull LottieAnimationView lavNewsDetailSave, @NonNull PlayerView player,
      @NonNull View view26, @NonNull SeekBarModeView videoProgress, @NonNull TextView videoTime) {
    this.rootView = rootView;
    this.controls = controls;
    this.cover = cover;
    this.lavNewsDetailFav = lavNewsDetailFav;
    this.lavNewsDetailLike = lavNewsDetailLike;
    this.lavNewsDetailSave = lavNewsDetailSave;
    this.player = player;
    this.view26 = view26;
    this.videoProgress = videoProgress;
    this.videoTime = videoTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
