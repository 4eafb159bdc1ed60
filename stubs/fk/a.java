// Stand-in for an internal RxJava 2 operator class (shrunk name fk.a) that net.telmerel.RxCallAdapter creates.
package fk;

public final class a<T> {
}
