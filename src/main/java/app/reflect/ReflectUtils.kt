/*
 * Wraps Java reflection lookups and calls so that each returns null instead of throwing. Every
 * method first asks CrashGuard whether ReflectUtils is tracked and, if it is, skips reflection
 * entirely. Expected misses such as an unknown class or method fail quietly. Any other Throwable
 * is passed to CrashGuard.reportError before null is returned.
 */
package app.reflect

import app.crash.CrashGuard
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectUtils {

    fun forName(className: String): Class<*>? {
        if (CrashGuard.isTracked(ReflectUtils::class.java)) return null
        val clazz = try { Class.forName(className) } catch (e: ClassNotFoundException) { null } catch (e: Throwable) { CrashGuard.reportError(ReflectUtils::class.java, e); null }
        return clazz
    }

    /**
     * Finds a method of any visibility declared on clazz itself. Inherited methods are not found,
     * unlike getMethod, which finds only public ones but includes inherited ones.
     */
    fun getDeclaredMethod(clazz: Class<*>, methodName: String, vararg paramTypes: Class<*>): Method? {
        if (CrashGuard.isTracked(ReflectUtils::class.java)) return null
        val method = try { clazz.getDeclaredMethod(methodName, *paramTypes) } catch (e: NoSuchMethodException) { null } catch (e: Throwable) { CrashGuard.reportError(ReflectUtils::class.java, e); null }
        return method
    }

    fun getMethod(clazz: Class<*>, methodName: String, vararg paramTypes: Class<*>): Method? {
        if (CrashGuard.isTracked(ReflectUtils::class.java)) return null
        val method = try { clazz.getMethod(methodName, *paramTypes) } catch (e: NoSuchMethodException) { null } catch (e: Throwable) { CrashGuard.reportError(ReflectUtils::class.java, e); null }
        return method
    }

    fun invokeMethod(clazz: Class<*>, method: Method, instance: Any?, vararg args: Any): Any? {
        if (CrashGuard.isTracked(ReflectUtils::class.java)) return null
        val result = try {
            // A non-null instance that is not a clazz makes cast throw ClassCastException, which
            // the outer catch reports. A null instance leaves target null, as static methods need.
            val target = instance?.let { clazz.cast(it) }
            try {
                // Access failures and exceptions thrown inside the called method give null without
                // a report, so null also stands for a method that returned null or nothing.
                method.invoke(target, *args)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                null
            }
        } catch (e: Throwable) { CrashGuard.reportError(ReflectUtils::class.java, e); null }
        return result
    }

}
