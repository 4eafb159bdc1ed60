package app.popup

class ClosePopContinuation2(
    val pop: PostSuccessTipPop
) : suspend (xn.j0_2) -> Unit {
    /**
     * Dismisses the held pop; the scope argument is not used.
     */
    override suspend fun invoke(scope: xn.j0_2) {
        pop.dismiss()
    }
}
