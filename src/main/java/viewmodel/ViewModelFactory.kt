/*
 * Gives ViewModelProvider a factory that builds a ViewModel from the initializer whose modelClass
 * equals the requested class. The CreationExtras are passed to that initializer.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("UNCHECKED_CAST")
class ViewModelFactory constructor(vararg initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {

    /**
     * 存放 `ViewModel` 实例的构建器。
     */
    val initializers: Array<out ViewModelInitializer<*>> = initializers

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        //在需要创建 ViewModel 实例的初始化器的集合，查找用于创建指定类型 ViewModel 实例的构建器，有多个时以最后一个为准。
        initializers.forEach {
            // The test is exact class equality, so an initializer for a superclass never matches.
            if (it.modelClass == modelClass) {
                // Each matching initializer is invoked, but only the last result is kept; with no
                // match, create throws.
                viewModel = (it.initializer.invoke(extras)) as T // 创建新的 ViewModel 实例
            }
        }
        return viewModel ?: throw IllegalArgumentException("No initializer set for given class " + modelClass.name) // 未设置初始化器，抛出异常。
    }
}
