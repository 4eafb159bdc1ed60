// Stands in for androidx.concurrent's CallbackToFutureAdapter as shrunk into the app: the completer fields and the future that the app's copy of Deferred.asListenableFuture reaches into.
package androidx.concurrent.futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class b_2 {
    private b_2() {
    }

    /** Resolver: hands the completer to the producer and returns a tag for the future. */
    public interface c_2<T> {
        Object a(a<T> completer) throws Exception;
    }

    /** getFuture */
    public static <T> d_2<T> a(c_2<T> resolver) {
        a<T> completer = new a<>();
        d_2<T> future = new d_2<>();
        completer.b = future;
        completer.a = resolver.getClass();
        try {
            Object tag = resolver.a(completer);
            if (tag != null) {
                completer.a = tag;
            }
        } catch (Exception e) {
            future.u.setException(e);
        }
        return future;
    }

    /** Completer: tag (a), future (b), cancellation future (c) and whether a result was set (d). */
    public static final class a<T> {
        public Object a;
        public d_2<T> b;
        public ResolvableFuture<Void> c = ResolvableFuture.create();
        public boolean d;

        /** set */
        public boolean a(T value) {
            this.d = true;
            d_2<T> future = this.b;
            boolean done = future != null && future.u.set(value);
            if (done) {
                clear();
            }
            return done;
        }

        /** setException */
        public boolean b(Throwable t) {
            this.d = true;
            d_2<T> future = this.b;
            boolean done = future != null && future.u.setException(t);
            if (done) {
                clear();
            }
            return done;
        }

        private void clear() {
            this.a = null;
            this.b = null;
            this.c = null;
        }
    }

    /** The future handed out, backed by u. */
    public static final class d_2<T> implements ListenableFuture<T> {
        public final ResolvableFuture<T> u = ResolvableFuture.create();

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return u.cancel(mayInterruptIfRunning);
        }

        @Override
        public boolean isCancelled() {
            return u.isCancelled();
        }

        @Override
        public boolean isDone() {
            return u.isDone();
        }

        @Override
        public T get() throws InterruptedException, ExecutionException {
            return u.get();
        }

        @Override
        public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            return u.get(timeout, unit);
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            u.addListener(listener, executor);
        }
    }
}
