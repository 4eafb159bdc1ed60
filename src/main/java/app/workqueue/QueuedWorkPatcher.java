package app.workqueue;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.telrenia.android.localnews.NewsApplication;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;

import org.lsposed.hiddenapibypass.HiddenApiBypass;

/**
 * Swaps internal lists of {@code android.app.QueuedWork} through reflection.
 */
public final class QueuedWorkPatcher {

    public final QueuedWorkHelper helper;
    public final FinisherFactory finisherFactory;
    public boolean enabled;
    public final boolean exemptHiddenApi;
    public final boolean replaceFinishers;
    public int targetSdk = 0;

    public static final class Options {

        public boolean exemptHiddenApi;
        public boolean replaceFinishers;
        public NewsApplication context;
        public QueuedWorkHelper helper;
        public FinisherFactory finisherFactory;
    }

    /**
     * A null helper or factory is replaced with a default and written back into options. The
     * context must not be null.
     */
    public QueuedWorkPatcher(QueuedWorkPatcher.Options options) {
        if (options.helper == null) {
            options.helper = new QueuedWorkHelper();
        }

        if (options.finisherFactory == null) {
            options.finisherFactory = new FinisherFactory();
        }

        this.helper = options.helper;
        this.exemptHiddenApi = options.exemptHiddenApi;
        this.replaceFinishers = options.replaceFinishers;
        NewsApplication context = options.context;
        this.finisherFactory = options.finisherFactory;
        // targetSdk decides whether the hidden API exemption is added in install().
        this.targetSdk = context.getApplicationInfo().targetSdkVersion;
    }

    /**
     * A missing QueuedWork class or sFinishers field throws out of here. Lookup failures on the
     * exemption path are caught and only disable the hook.
     */
    public final void install() throws Exception {
        final Class target = Class.forName("android.app.QueuedWork");
        if (replaceFinishers) {
            final Field field_sFinisher = target.getDeclaredField("sFinishers");
            field_sFinisher.setAccessible(true);
            final LinkedList origin = (LinkedList) field_sFinisher.get(null);
            field_sFinisher.set(null, new LegacyQueuedWorkList(origin));
        }
        if (exemptHiddenApi) {
            // The exemption is added only when the app targets R or later and the device runs P or
            // later. Otherwise the reflection below runs without it.
            if (targetSdk >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Adds QueuedWork to the hidden API exemptions.
                final String[] prefixes = {"Landroid/app/QueuedWork;"};
                // The prefix is merged into the library's set in place, and the whole set, not
                // just the new prefix, is passed on.
                HiddenApiBypass.addHiddenApiExemptions(prefixes);
            }

            final QueuedWorkPatcher.FinisherHook hook = new QueuedWorkPatcher.FinisherHook();
            hook.disabled = false;
            // lock stays null if a lookup fails. apply() never reads it then, because disabled is
            // set first.
            hook.lock = null;
            try {
                final Class<?> queuedWork = Class.forName("android.app.QueuedWork");
                final Method getHandler = queuedWork.getDeclaredMethod("getHandler");
                getHandler.setAccessible(true);
                // The wrapper posts drained work to this looper.
                hook.looper = ((Handler) getHandler.invoke(null)).getLooper();
                (hook.finishersField = queuedWork.getDeclaredField("sWork")).setAccessible(true);
                final Field lockField = queuedWork.getDeclaredField("sLock");
                lockField.setAccessible(true);
                hook.lock = lockField.get(null);
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException
                     | NoSuchMethodException | InvocationTargetException e) {
                // Any lookup failure leaves apply() a no-op, and install() still returns normally.
                hook.disabled = true;
            }
            hook.apply();
        }
    }

    public static final class FinisherHook {

        public boolean disabled;
        public Object lock;
        public Field finishersField;
        public Looper looper;

        /**
         * Wraps whatever sWork currently holds. This runs from install() and again on each
         * QueuedWorkList.size() call from S on.
         */
        public final void apply() {
            if (!this.disabled) {
                final Object lock = this.lock;
                // Holding sLock makes the read and the replacement of sWork one step for any other
                // code that locks on it.
                synchronized (lock) {
                    try {
                        final LinkedList origin = (LinkedList) this.finishersField.get(null);
                        final LinkedList hook = new QueuedWorkList<>(origin, this.looper, this);
                        this.finishersField.set(null, hook);
                    } catch (IllegalAccessException e) {
                        // One access failure disables every later apply() as well.
                        this.disabled = true;
                    }
                }
            }
        }
    }
}
