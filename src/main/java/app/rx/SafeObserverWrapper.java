package app.rx;

import com.jalvator.ads.optLib.net.ResponseTransformer;

import subscribe.ResponseHolder;

import xj.f_2;

/**
 * Wraps an actual f_2 and delegates the calls.
 * @param <T> the value type
 */
public final class SafeObserverWrapper<T> implements f_2<T>, zj.b_2 {
   public zj.b_2 upstream;
   public final f_2<? super T> downstream;
   public final ResponseHolder onSubscribeHandler;
   public final ck.a.a_2 transformer;

   public SafeObserverWrapper(f_2 actual, ResponseHolder onSubscribe, ck.a.a_2 onDispose) {
      this.downstream = actual;
      this.onSubscribeHandler = onSubscribe;
      this.transformer = onDispose;
   }

   @Override
   public final void b(zj.b_2 d) {
      try {
         this.onSubscribeHandler.getClass();
         zj.b_2 disposable = (zj.b_2) d;
         ((ResponseTransformer)this.onSubscribeHandler.transformer).n.e(disposable);
      } catch (Throwable e) {
         ak.a.f(e);
         d.a();
         this.upstream = bk.b_2.DISPOSED;
         this.downstream.b(bk.c_2.INSTANCE);
         this.downstream.onError(e);
         return;
      }

      // Downstream receives this wrapper only when bk.b_2.f accepts the new upstream.
      if (bk.b_2.f(this.upstream, d)) {
         this.upstream = d;
         this.downstream.b(this);
      }
   }

   @Override
   public final void c(T t) {
      this.downstream.c(t);
   }

   @Override
   public final void onError(Throwable t) {
      // Only one terminal event passes on. After DISPOSED, errors go to kk.a.b and completions are
      // dropped.
      if (this.upstream != bk.b_2.DISPOSED) {
         this.upstream = bk.b_2.DISPOSED;
         this.downstream.onError(t);
      } else {
         kk.a.b(t);
      }

   }

   @Override
   public final void onComplete() {
      if (this.upstream != bk.b_2.DISPOSED) {
         this.upstream = bk.b_2.DISPOSED;
         this.downstream.onComplete();
      }

   }

   @Override
   public final void a() {
      zj.b_2 d = this.upstream;
      if (d != bk.b_2.DISPOSED) {
         this.upstream = bk.b_2.DISPOSED;

         try {
            this.transformer.getClass();
         } catch (Throwable e) {
            ak.a.f(e);
            kk.a.b(e);
         }

         d.a();
      }

   }
}
