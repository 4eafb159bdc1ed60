package app.lazy;

import kotlin.jvm.functions.Function0;

/** Builds its value with the given factory on the first getValue() and keeps it. */
public final class LazyHolder {
    private Function0 factory;
    private Object value;

    LazyHolder(Function0 factory) {
        this.factory = factory;
    }

    public synchronized Object getValue() {
        if (factory != null) {
            value = factory.invoke();
            factory = null;
        }
        return value;
    }
}
