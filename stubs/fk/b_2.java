// Stand-in for an internal RxJava 2 operator class (shrunk name fk.b_2) that Observable.toFlowable with BackpressureStrategy.LATEST creates.
package fk;

public final class b_2<T> {
}
