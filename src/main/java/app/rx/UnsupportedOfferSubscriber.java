package app.rx;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class UnsupportedOfferSubscriber<T> extends AtomicInteger implements dk.a<T> {

   @Override
   public final boolean offer(T t) {
      throw new UnsupportedOperationException("Should not be called");
   }
}
