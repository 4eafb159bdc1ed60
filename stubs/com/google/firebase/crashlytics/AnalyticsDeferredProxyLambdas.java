// Stands in for the static accessor that the shrinker made for AnalyticsDeferredProxy's private lambda (firebase-crashlytics internal): the handler its init() hands to Deferred.whenAvailable. It runs that lambda of the served class.
package com.google.firebase.crashlytics;

import com.google.firebase.inject.Provider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class AnalyticsDeferredProxyLambdas {
    private AnalyticsDeferredProxyLambdas() {
    }

    /** Hands the now available analytics connector to proxy, as its own handler does. */
    public static void a(AnalyticsDeferredProxy proxy, Provider<?> provider) {
        try {
            Method handler = AnalyticsDeferredProxy.class.getDeclaredMethod("lambda$init$2", Provider.class);
            handler.setAccessible(true);
            handler.invoke(proxy, provider);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
