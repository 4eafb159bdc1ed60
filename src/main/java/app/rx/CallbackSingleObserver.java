package app.rx;

import callbacks.SuccessCallback;

import com.android.billingclient.api.j;

import errors.ErrorHandler;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

import listener.ResultListener;

/**
 * The upstream is held as this AtomicReference's value; DISPOSED there marks the observer as
 * finished.
 */
public final class CallbackSingleObserver<T> extends AtomicReference<Disposable> implements MaybeObserver<T>, Disposable {
   public final SuccessCallback successCallback;
   public final j errorCallback;
   public final Action scheduler;
   public final Consumer<? super Disposable> onCompleteAction;

   public CallbackSingleObserver(SuccessCallback onSuccess, j onError) {
      this.scheduler = Functions.EMPTY_ACTION;
      this.onCompleteAction = Functions.emptyConsumer();
      this.successCallback = onSuccess;
      this.errorCallback = onError;
   }

   @Override
   public final void dispose() {
      DisposableHelper.dispose(this);
   }

   @Override
   public final boolean isDisposed() {
      return this.get() == DisposableHelper.DISPOSED;
   }

   @Override
   public final void onSubscribe(Disposable d) {
      // Runs only when DisposableHelper.setOnce accepts d; a failure disposes d and routes to onError.
      if (DisposableHelper.setOnce(this, d)) {
         try {
            this.onCompleteAction.getClass();
         } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            d.dispose();
            this.onError(e);
         }
      }

   }

   @Override
   public final void onSuccess(T value) {
      if (this.get() != DisposableHelper.DISPOSED) {
         try {
            ((ResultListener) this.successCallback.listener).onSuccess(value);
         } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            this.get().dispose();
            this.onError(e);
         }
      }

   }

   @Override
   public final void onError(Throwable e) {
      if (this.get() == DisposableHelper.DISPOSED) {
         RxJavaPlugins.onError(e);
      } else {
         // Set to DISPOSED before calling out, so a second error goes to RxJavaPlugins.onError rather than to the
         // listener.
         this.lazySet(DisposableHelper.DISPOSED);

         try {
            this.errorCallback.getClass();
            ResultListener listener = (ResultListener)this.errorCallback.u;
            ErrorHandler.handle(e);
            listener.onFailure();
         } catch (Throwable inner) {
            // If failure handling throws, the original and the new throwable are reported together
            // as a CompositeException.
            Exceptions.throwIfFatal(inner);
            RxJavaPlugins.onError(new CompositeException(new Throwable[]{e, inner}));
         }

      }
   }

   @Override
   public final void onComplete() {
      if (this.get() != DisposableHelper.DISPOSED) {
         this.lazySet(DisposableHelper.DISPOSED);

         try {
            this.scheduler.getClass();
         } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
         }

      }
   }
}
