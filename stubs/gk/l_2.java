// Stand-in for an internal RxJava 2 operator class (shrunk name gk.l_2) that Observable.singleOrError creates.
package gk;

public final class l_2<T> {
}
