package app.rx;

import com.jalvator.ads.optLib.net.ResponseTransformer;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

import response.ResponseHolder;

/**
 * Wraps an actual MaybeObserver and delegates the calls.
 * @param <T> the value type
 */
public final class SafeObserverWrapper<T> implements MaybeObserver<T>, Disposable {
   public Disposable upstream;
   public final MaybeObserver<? super T> downstream;
   public final ResponseHolder onSubscribeHandler;
   public final Action transformer;

   public SafeObserverWrapper(MaybeObserver actual, ResponseHolder onSubscribe, Action onDispose) {
      this.downstream = actual;
      this.onSubscribeHandler = onSubscribe;
      this.transformer = onDispose;
   }

   @Override
   public final void onSubscribe(Disposable d) {
      try {
         this.onSubscribeHandler.getClass();
         Disposable disposable = d;
         ((ResponseTransformer)this.onSubscribeHandler.transformer).request.add(disposable);
      } catch (Throwable e) {
         Exceptions.throwIfFatal(e);
         d.dispose();
         this.upstream = DisposableHelper.DISPOSED;
         this.downstream.onSubscribe(EmptyDisposable.INSTANCE);
         this.downstream.onError(e);
         return;
      }

      // Downstream receives this wrapper only when DisposableHelper.validate accepts the new upstream.
      if (DisposableHelper.validate(this.upstream, d)) {
         this.upstream = d;
         this.downstream.onSubscribe(this);
      }
   }

   @Override
   public final void onSuccess(T t) {
      this.downstream.onSuccess(t);
   }

   @Override
   public final void onError(Throwable t) {
      // Only one terminal event passes on. After DISPOSED, errors go to RxJavaPlugins.onError and completions are
      // dropped.
      if (this.upstream != DisposableHelper.DISPOSED) {
         this.upstream = DisposableHelper.DISPOSED;
         this.downstream.onError(t);
      } else {
         RxJavaPlugins.onError(t);
      }

   }

   @Override
   public final void onComplete() {
      if (this.upstream != DisposableHelper.DISPOSED) {
         this.upstream = DisposableHelper.DISPOSED;
         this.downstream.onComplete();
      }

   }

   @Override
   public final void dispose() {
      Disposable d = this.upstream;
      if (d != DisposableHelper.DISPOSED) {
         this.upstream = DisposableHelper.DISPOSED;

         try {
            this.transformer.getClass();
         } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
         }

         d.dispose();
      }

   }

   @Override
   public final boolean isDisposed() {
      return this.upstream.isDisposed();
   }
}
