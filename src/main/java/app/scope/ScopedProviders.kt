package app.scope

import com.google.firebase.inject.Provider

/**
 * Providers that build their value on the first get() and hand the same one out after.
 */
object ScopedProviders {
    @JvmStatic
    fun <T> of(factory: () -> T): Provider<T> {
        val value = lazy(factory)
        return Provider { value.value }
    }
}
