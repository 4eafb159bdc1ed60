/*
 * Ad callback: implementers must supply onClose, the other methods default to doing nothing.
 */
package ad.novamob

//广告加载回调
interface AdCallback {
    fun onLoaded() {}

    fun onFailed() {}
    fun onStateChanged(platform: Int?) {}
    fun onClose() //广告被关闭
}
