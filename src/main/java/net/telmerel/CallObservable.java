package net.telmerel;

import io.reactivex.exceptions.CompositeException;

import lp.o_2;
import lp.w_2;

public final class CallObservable<T> extends xj.d_2<w_2<T>> {
  public final o_2 call;

  public CallObservable(o_2 call) {
    this.call = call;
  }

  @Override public final void b(xj.f_2<? super w_2<T>> observer) {
    // Clone the call so every observer runs its own request.
    lp.b_2 originalCall = call.clone();
    CallDisposable disposable = new CallDisposable(originalCall);
    // The disposable is handed over before the request runs, so disposing in this callback stops
    // the request from running at all.
    observer.b(disposable);
    if (disposable.disposed) {
      return;
    }

    boolean terminated = false;
    try {
      w_2<T> response = ((o_2)originalCall).execute();
      // A response arriving after disposal is dropped.
      if (!disposable.disposed) {
        observer.c(response);
      }
      if (!disposable.disposed) {
        // Set just before onComplete, so an exception thrown by onComplete goes to kk.a.b and not
        // to a second onError.
        terminated = true;
        observer.onComplete();
      }
    } catch (Throwable t) {
      ak.a.f(t);
      if (terminated) {
        kk.a.b(t);
      } else if (!disposable.disposed) {
        try {
          observer.onError(t);
        } catch (Throwable inner) {
          ak.a.f(inner);
          kk.a.b(new CompositeException(t, inner));
        }
      }
    }
  }

  public static final class CallDisposable implements zj.b_2 {
    public volatile boolean disposed;
    public final lp.b_2<?> call;

    public CallDisposable(lp.b_2<?> call) {
      this.call = call;
    }

    @Override public final void a() {
      disposed = true;
      call.cancel();
    }
  }
}
