/*
 * Marks the user as logged out once deletion succeeds; the empty body is ignored.
 */
package app.home

class DelAccountSuccessHandler(
    private val viewModel: MeViewModel,
) {

    suspend operator fun invoke(body: Void?) {
        viewModel.logoutStatus.postValue(true)
    }
}
