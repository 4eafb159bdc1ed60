package app.listener

/**
 * Dismiss callback of a dialog, chosen by [kind]. Kind 1 (the community guidelines sheet opened
 * from the post button) needs no follow-up: the post screen simply stays open.
 */
class DismissListener(val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
