package net.telmerel;

import io.reactivex.exceptions.CompositeException;

import lp.w_2;

import retrofit2.adapter.rxjava2.HttpException;

/**
 * Emits the body of each response. A response on the other branch becomes an HttpException error.
 */
public final class BodyObservable<T> extends xj.d_2<T> {
  public final xj.d_2<w_2<T>> upstream;

  public BodyObservable(xj.d_2<w_2<T>> upstream) {
    this.upstream = upstream;
  }

  @Override public final void b(xj.f_2<? super T> observer) {
    upstream.a(new BodyObserver<T>(observer));
  }

  public static final class BodyObserver<R> implements xj.f_2<w_2<R>> {
    public boolean terminated;
    public final xj.f_2<? super R> downstream;

    public BodyObserver(xj.f_2<? super R> downstream) {
      this.downstream = downstream;
    }

    @Override public final void b(zj.b_2 disposable) {
      downstream.b(disposable);
    }

    @Override public final void c(w_2<R> response) {
      if (response.a.k()) {
        downstream.c((R) response.b);
      } else {
        // Set before onError so a later onComplete or onError from upstream is not forwarded,
        // since the downstream would otherwise terminate twice.
        terminated = true;
        Throwable t = new HttpException(response);
        try {
          downstream.onError(t);
        } catch (Throwable inner) {
          ak.a.f(inner);
          kk.a.b(new CompositeException(t, inner));
        }
      }
    }

    @Override public final void onComplete() {
      // Suppressed after an HTTP error already ended the downstream.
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
        kk.a.b(broken);
      }
    }
  }
}
