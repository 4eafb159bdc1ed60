package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 创建 `ViewModel` 实例的键值对。
 * @param modelClass 需创建的 `ViewModel` 实例类型
 * @param initializer 创建 `ViewModel` 实例的逻辑代码块，用于实例创建
 * @see ViewModelProvider.Factory
 * @see ViewModelFactory.create
 * @see ViewModelProvider
 */
class ViewModelInitializer<T : ViewModel> constructor(
    /** 需创建的 `ViewModel` 实例类型 */
    val modelClass: Class<T>,
    /** 创建 `ViewModel` 实例的逻辑代码块，用于实例创建 */
    val initializer: (CreationExtras) -> T
)
