package app.dispatch3;

import android.util.Pair;

import com.maticoo.sdk.video.exo.o0_2;
import com.maticoo.sdk.video.exo.source.k_2;
import com.maticoo.sdk.video.exo.source.p_2;
import com.maticoo.sdk.video.exo.source.x;
import com.maticoo.sdk.video.exo.source.y_2;

import java.io.IOException;

/**
 * Replays one stored callback when run; kind decides the casts, so target and argument must match
 * it.
 */
public final class CallbackDispatchTask implements Runnable {
   public final int kind;
   public final Object target;
   public final Object argument;
   public final k_2 request;
   public final p_2 response;
   public final IOException error;
   public final boolean flag;

   public CallbackDispatchTask(Object target, Object argument, k_2 request, p_2 response, IOException error, boolean flag, int kind) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
      this.request = request;
      this.response = response;
      this.error = error;
      this.flag = flag;
   }

   @Override
   public final void run() {
      // Kind 0 needs an x target with a y_2 argument; every other kind needs o0_2 with a Pair, or
      // the cast throws ClassCastException.
      switch (this.kind) {
         case 0:
            ((x)this.target).a((y_2)this.argument, this.request, this.response, this.error, this.flag);
            break;
         default:
            ((o0_2)this.target).a((Pair)this.argument, this.request, this.response, this.error, this.flag);
      }
   }
}
