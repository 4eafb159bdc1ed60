// Stand-in for an internal RxJava 2 operator class (shrunk name fk.a) that Observable.toFlowable creates.
package fk;

public final class a<T> {
}
