package app.util5

/**
 * The toast helpers of ViewExt under the object names some callers use.
 */
object ToastUtils {
    fun showToast(text: String?) = app.util5.showToast(text)

    fun showToast(resId: Int) = showToastRes(resId)

    fun showToastRes(resId: Int) = app.util5.showToastRes(resId)

    fun show(resId: Int) = showToastRes(resId)
}

typealias ToastUtil = ToastUtils
