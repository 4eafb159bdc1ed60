/*
 * Holds the bid and plain native handlers untyped; readers cast them.
 */
package ads.adapter;

public final class NativeHandlerHolder {
    public Object bidNativeHandler;
    public Object nativeHandler;
}
