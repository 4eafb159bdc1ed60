/*
 * Runs a Retrofit call synchronously on the subscribing thread and emits its single Response
 * followed by completion. Each subscription clones the call and exposes a CallDisposable that
 * cancels it, and every emission is skipped once the observer has disposed.
 */
package net.telmerel;

import io.reactivex.exceptions.CompositeException;

import retrofit2.Call;
import retrofit2.Response;

public final class CallObservable<T> extends io.reactivex.Observable<Response<T>> {
  public final Call call;

  public CallObservable(Call call) {
    this.call = call;
  }

  @Override public final void subscribeActual(io.reactivex.Observer<? super Response<T>> observer) {
    // Clone the call so every observer runs its own request.
    retrofit2.Call originalCall = call.clone();
    CallDisposable disposable = new CallDisposable(originalCall);
    observer.onSubscribe(disposable);
    if (disposable.disposed) {
      return;
    }

    // Set just before onComplete so that an exception thrown by the observer's onComplete goes to
    // RxJavaPlugins instead of being passed to onError after completion.
    boolean terminated = false;
    try {
      Response<T> response = originalCall.execute();
      if (!disposable.disposed) {
        observer.onNext(response);
      }
      if (!disposable.disposed) {
        terminated = true;
        observer.onComplete();
      }
    } catch (Throwable t) {
      io.reactivex.exceptions.Exceptions.throwIfFatal(t);
      if (terminated) {
        io.reactivex.plugins.RxJavaPlugins.onError(t);
      } else if (!disposable.disposed) {
        try {
          observer.onError(t);
        } catch (Throwable inner) {
          io.reactivex.exceptions.Exceptions.throwIfFatal(inner);
          io.reactivex.plugins.RxJavaPlugins.onError(new CompositeException(t, inner));
        }
      }
    }
  }

  public static final class CallDisposable implements io.reactivex.disposables.Disposable {
    /**
     * Volatile so that a dispose from any thread is seen by the checks in subscribeActual.
     */
    public volatile boolean disposed;
    public final retrofit2.Call<?> call;

    public CallDisposable(retrofit2.Call<?> call) {
      this.call = call;
    }

    @Override public final void dispose() {
      disposed = true;
      call.cancel();
    }

    @Override public final boolean isDisposed() {
      return disposed;
    }
  }
}
