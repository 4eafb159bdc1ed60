package app.rx;

import callbacks.SuccessCallback;

import com.android.billingclient.api.j;

import errors.ErrorHandler;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import listener.ResultListener;

import xj.f_2;

/**
 * The upstream is held as this AtomicReference's value; DISPOSED there marks the observer as
 * finished.
 */
public final class CallbackSingleObserver<T> extends AtomicReference<zj.b_2> implements f_2<T>, zj.b_2 {
   public final SuccessCallback successCallback;
   public final j errorCallback;
   public final ck.a.a_2 scheduler;
   public final ck.a.b_2 onCompleteAction;

   public CallbackSingleObserver(SuccessCallback onSuccess, j onError) {
      this.scheduler = ck.a.b;
      this.onCompleteAction = ck.a.c;
      this.successCallback = onSuccess;
      this.errorCallback = onError;
   }

   @Override
   public final void a() {
      bk.b_2.b(this);
   }

   @Override
   public final void b(zj.b_2 d) {
      // Runs only when bk.b_2.e accepts d; a failure disposes d and routes to onError.
      if (bk.b_2.e(this, d)) {
         try {
            this.onCompleteAction.getClass();
         } catch (Throwable e) {
            ak.a.f(e);
            d.a();
            this.onError(e);
         }
      }

   }

   @Override
   public final void c(T value) {
      if (this.get() != bk.b_2.DISPOSED) {
         try {
            ((ResultListener) this.successCallback.listener).onSuccess(value);
         } catch (Throwable e) {
            ak.a.f(e);
            this.get().a();
            this.onError(e);
         }
      }

   }

   @Override
   public final void onError(Throwable e) {
      if (this.get() == bk.b_2.DISPOSED) {
         kk.a.b(e);
      } else {
         // Set to DISPOSED before calling out, so a second error goes to kk.a.b rather than to the
         // listener.
         this.lazySet(bk.b_2.DISPOSED);

         try {
            this.errorCallback.getClass();
            ResultListener listener = (ResultListener)this.errorCallback.u;
            ErrorHandler.handle(e);
            listener.onFailure();
         } catch (Throwable inner) {
            // If failure handling throws, the original and the new throwable are reported together
            // as a CompositeException.
            ak.a.f(inner);
            kk.a.b(new CompositeException(new Throwable[]{e, inner}));
         }

      }
   }

   @Override
   public final void onComplete() {
      if (this.get() != bk.b_2.DISPOSED) {
         this.lazySet(bk.b_2.DISPOSED);

         try {
            this.scheduler.getClass();
         } catch (Throwable e) {
            ak.a.f(e);
            kk.a.b(e);
         }

      }
   }
}
