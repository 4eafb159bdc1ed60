// Stand-in for an internal RxJava 2 operator class (shrunk name gk.m_2) that Observable.ignoreElements creates.
package gk;

public final class m_2<T> {
}
