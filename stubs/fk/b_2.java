// Stand-in for an internal RxJava 2 operator class (shrunk name fk.b_2) that net.telmerel.RxCallAdapter creates.
package fk;

public final class b_2<T> {
}
