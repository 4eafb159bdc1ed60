/*
 * Ignores the error and still marks the user as loaded.
 */
package app.splash

private fun loadUserInfoErrorHandler(viewModel: SplashViewModel, error: Throwable) {
    viewModel.userLoaded.postValue(true)
}
