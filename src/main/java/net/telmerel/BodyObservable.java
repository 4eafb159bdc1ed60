/*
 * Turns a stream of Retrofit Response objects into a stream of their bodies. A successful response
 * emits its body. Any other response is sent downstream as an HttpException and marks the observer
 * terminated. After that, upstream completion is dropped, and a later upstream error goes to
 * RxJavaPlugins wrapped in an AssertionError rather than reaching the observer a second time.
 */
package net.telmerel;

import io.reactivex.exceptions.CompositeException;

import retrofit2.Response;

import retrofit2.adapter.rxjava2.HttpException;

public final class BodyObservable<T> extends io.reactivex.Observable<T> {
  public final io.reactivex.Observable<Response<T>> upstream;

  public BodyObservable(io.reactivex.Observable<Response<T>> upstream) {
    this.upstream = upstream;
  }

  @Override public final void subscribeActual(io.reactivex.Observer<? super T> observer) {
    upstream.subscribe(new BodyObserver<T>(observer));
  }

  public static final class BodyObserver<R> implements io.reactivex.Observer<Response<R>> {
    /**
     * Set once an HTTP error has been delivered, so the downstream never sees a second terminal
     * event.
     */
    public boolean terminated;
    public final io.reactivex.Observer<? super R> downstream;

    public BodyObserver(io.reactivex.Observer<? super R> downstream) {
      this.downstream = downstream;
    }

    @Override public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
      downstream.onSubscribe(disposable);
    }

    @Override public final void onNext(Response<R> response) {
      if (response.isSuccessful()) {
        downstream.onNext(response.body());
      } else {
        terminated = true;
        Throwable t = new HttpException(response);
        try {
          downstream.onError(t);
        } catch (Throwable inner) {
          io.reactivex.exceptions.Exceptions.throwIfFatal(inner);
          io.reactivex.plugins.RxJavaPlugins.onError(new CompositeException(t, inner));
        }
      }
    }

    @Override public final void onComplete() {
      if (!terminated) {
        downstream.onComplete();
      }
    }

    @Override public final void onError(Throwable throwable) {
      if (!terminated) {
        downstream.onError(throwable);
      } else {
        // An HTTP error was already sent downstream; report this one globally.
        Throwable broken = new AssertionError(
            "This should never happen! Report as a bug with the full stacktrace.");
        broken.initCause(throwable);
        io.reactivex.plugins.RxJavaPlugins.onError(broken);
      }
    }
  }
}
