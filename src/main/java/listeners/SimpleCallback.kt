package listeners

/**
 * Plain callback chosen by [kind]. Kind 6 (dismissal of the community guidelines sheet over a
 * comment input) needs no follow-up: the comment screen stays as it is.
 */
class SimpleCallback(val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
