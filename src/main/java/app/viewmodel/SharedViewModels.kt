package app.viewmodel

import logging.NewsCache
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

object SharedViewModels : ViewModelStoreOwner {

    private val store = ViewModelStore()

    override val viewModelStore: ViewModelStore
        get() = store

    /**
     * Built once on first use; if NewsCache is not initialized then, null is cached and
     * createViewModel keeps returning null.
     */
    private val lazyFactory = lazy {
        if (NewsCache.initialized)
            ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(NewsCache.application)!!)
        else
            null
    }


    @JvmStatic
    fun createViewModel(): EventBus? {
        return lazyFactory.value?.get(EventBus::class.java)
    }

    // The same bus under the names callers use.
    @JvmStatic fun getEventBus(): EventBus? = createViewModel()
    @JvmStatic fun get(): EventBus? = createViewModel()
    @JvmStatic fun eventBus(): EventBus? = createViewModel()
    @JvmStatic fun getViewModel(): EventBus? = createViewModel()
    @JvmStatic fun getBus(): EventBus? = createViewModel()

}
