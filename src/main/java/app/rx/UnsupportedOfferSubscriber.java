package app.rx;

import io.reactivex.internal.fuseable.QueueFuseable;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class UnsupportedOfferSubscriber<T> extends AtomicInteger implements QueueFuseable<T> {

   @Override
   public final boolean offer(T t) {
      throw new UnsupportedOperationException("Should not be called");
   }
}
