package net.telmerel;

import io.reactivex.exceptions.CompositeException;

import lp.w_2;

/**
 * Turns every response and every error into a Result item, so downstream sees an error as a value
 * followed by completion.
 */
public final class ResultObservable<T> extends xj.d_2<Result<T>> {
  public final xj.d_2<w_2<T>> upstream;

  public ResultObservable(xj.d_2<w_2<T>> upstream) {
    this.upstream = upstream;
  }

  @Override public final void b(xj.f_2<? super Result<T>> observer) {
    upstream.a(new ResultObserver<T>(observer));
  }

  public static final class ResultObserver<R> implements xj.f_2<w_2<R>> {
    public final xj.f_2<? super Result<R>> downstream;

    public ResultObserver(xj.f_2<? super Result<R>> downstream) {
      this.downstream = downstream;
    }

    @Override public final void b(zj.b_2 disposable) {
      downstream.b(disposable);
    }

    @Override public final void c(w_2<R> response) {
      if (response == null) {
        throw new NullPointerException("response == null");
      }
      // The response is not stored in the Result, and the 0 is ignored.
      Result<R> result = new Result<>(0);
      downstream.c(result);
    }

    @Override public final void onError(Throwable throwable) {
      try {
        if (throwable == null) {
          throw new NullPointerException("error == null");
        }
        Result<R> result = new Result<>(0);
        downstream.c(result);
      } catch (Throwable t) {
        try {
          downstream.onError(t);
        } catch (Throwable inner) {
          ak.a.f(inner);
          kk.a.b(new CompositeException(t, inner));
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
