// Stand-in for an internal RxJava 2 operator class (shrunk name gk.f_2) that Observable.singleElement creates.
package gk;

public final class f_2<T> {
}
