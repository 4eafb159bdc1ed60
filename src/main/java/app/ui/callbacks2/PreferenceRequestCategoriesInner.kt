package app.ui.callbacks2

suspend fun PreferenceViewModel.preferenceRequestCategoriesInner() {
    // An empty result from the true load causes a second load with false, whose result is posted
    // even if empty.
    val categories = repository.loadCategoryList(true)
    // Fall back to a second load when the first one returns nothing
    if (categories.isNotEmpty()) this@preferenceRequestCategoriesInner.categories.postValue(categories)
    else  this@preferenceRequestCategoriesInner.categories.postValue(repository.loadCategoryList(false))
}
