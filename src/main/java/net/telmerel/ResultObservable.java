/*
 * Maps a stream of Retrofit Response objects to a stream of Result values, turning upstream errors
 * into an emitted item too. Each response and each non-null error becomes a Result built with the
 * int constructor, and an error is followed by completion, so a failed request normally reaches
 * downstream as an item rather than onError.
 */
package net.telmerel;

import io.reactivex.exceptions.CompositeException;

import retrofit2.Response;

public final class ResultObservable<T> extends io.reactivex.Observable<Result<T>> {
  public final io.reactivex.Observable<Response<T>> upstream;

  public ResultObservable(io.reactivex.Observable<Response<T>> upstream) {
    this.upstream = upstream;
  }

  @Override public final void subscribeActual(io.reactivex.Observer<? super Result<T>> observer) {
    upstream.subscribe(new ResultObserver<T>(observer));
  }

  public static final class ResultObserver<R> implements io.reactivex.Observer<Response<R>> {
    public final io.reactivex.Observer<? super Result<R>> downstream;

    public ResultObserver(io.reactivex.Observer<? super Result<R>> downstream) {
      this.downstream = downstream;
    }

    @Override public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
      downstream.onSubscribe(disposable);
    }

    @Override public final void onNext(Response<R> response) {
      // A null response is rejected with a NullPointerException thrown back to the upstream
      // caller.
      if (response == null) {
        throw new NullPointerException("response == null");
      }
      Result<R> result = new Result<>(0);
      downstream.onNext(result);
    }

    @Override public final void onError(Throwable throwable) {
      try {
        if (throwable == null) {
          throw new NullPointerException("error == null");
        }
        Result<R> result = new Result<>(0);
        downstream.onNext(result);
      } catch (Throwable t) {
        try {
          downstream.onError(t);
        } catch (Throwable inner) {
          io.reactivex.exceptions.Exceptions.throwIfFatal(inner);
          io.reactivex.plugins.RxJavaPlugins.onError(new CompositeException(t, inner));
        }
        return;
      }
      downstream.onComplete();
    }

    @Override public final void onComplete() {
      downstream.onComplete();
    }
  }
}
