/*
 * Retrofit call adapter that wraps each Call in a CallObservable and then reshapes it according to
 * its flags. isResult takes precedence over isBody in choosing whether items are Result values,
 * bodies or raw responses, and the remaining flags pick the reactive type that is returned.
 */
package net.telmerel;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Response;

public final class RxCallAdapter<R> implements retrofit2.CallAdapter<R, Object> {
  public final Type responseType;

  public final boolean isResult;
  public final boolean isBody;

  public final boolean isAsync;
  public final boolean isCompletable;
  public final boolean isSingle;
  public final boolean isMaybe;

  public RxCallAdapter(Type responseType, boolean isResult, boolean isBody, boolean isAsync, boolean isCompletable, boolean isSingle, boolean isMaybe) {
    this.responseType = responseType;
    this.isResult = isResult;
    this.isBody = isBody;
    this.isAsync = isAsync;
    this.isCompletable = isCompletable;
    this.isSingle = isSingle;
    this.isMaybe = isMaybe;
  }

  @Override public final Type responseType() {
    return responseType;
  }

  /**
   * No request is made here; each subscription to the returned object clones and executes the
   * call.
   */
  @Override public final Object adapt(Call<R> call) {
    io.reactivex.Observable<Response<R>> responseObservable =
        new CallObservable<R>(call);

    io.reactivex.Observable<?> observable;
    if (isResult) {
      observable = new ResultObservable<R>(responseObservable);
    } else if (isBody) {
      observable = new BodyObservable<R>(responseObservable);
    } else {
      observable = responseObservable;
    }

    // These checks run in this order, and each adapts observable to the type its flag names; the
    // async flag marks a Flowable.
    if (isAsync) {
      return observable.toFlowable(io.reactivex.BackpressureStrategy.LATEST);
    }
    if (isCompletable) {
      return observable.ignoreElements();
    }
    if (isSingle) {
      // singleOrError fails if the stream completes empty or emits more than one item; for
      // example, a body stream that meets a non-2xx response fails the Single with the
      // HttpException.
      return observable.singleOrError();
    }
    if (isMaybe) {
      return observable.singleElement();
    }
    return observable;
  }
}
