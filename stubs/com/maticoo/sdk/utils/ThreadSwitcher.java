// Stand-in for an internal class of the Maticoo ad SDK (not served): only the members the app calls.
package com.maticoo.sdk.utils;

public final class ThreadSwitcher {
    public interface Supplier<T> {
        T get();
    }

    public interface Consumer {
        void accept(Object value);
    }
}
