package app.game.word;

import android.media.MediaPlayer;

public final class ReleasePlayerListener implements MediaPlayer.OnCompletionListener {
   public final MediaPlayer player;

   public ReleasePlayerListener(MediaPlayer player) {
      this.player = player;
   }

   @Override
   public final void onCompletion(MediaPlayer completed) {
      this.player.release();
      GameSoundUtils.INSTANCE.setCurrentPlayer(null);
   }
}
