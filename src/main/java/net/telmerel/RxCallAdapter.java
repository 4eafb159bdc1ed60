package net.telmerel;

import gk.l_2;
import gk.m_2;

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
   * Wraps the call in a CallObservable, then in ResultObservable or BodyObservable by flag.
   * isResult wins when both flags are set.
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

    // These checks run in this order, and each returns a new object not built from observable.
    if (isAsync) {
      new fk.a<>();
      return new fk.b_2<>();
    }
    if (isCompletable) {
      return new m_2<>();
    }
    if (isSingle) {
      return new l_2<>();
    }
    if (isMaybe) {
      return new gk.f_2<>();
    }
    // Reached only when no async, completable, single or maybe flag is set.
    return observable;
  }
}
