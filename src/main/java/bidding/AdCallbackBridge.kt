package bidding

import android.content.Context
import app.callbacks.CallbackDispatcher2
import app.callbacks.ViewCallbackHandler
import app.core.AdUtils
import app.util5.DialogQueue
import app.util5.UpEventUtils
import ads.adapter3.BannerAd
import ads.adapter3.AdStateListener
import ads.helper.AdInfo
import ads.mediation.AdEventListener
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.jalvator.ads.ad.data.OptAdInfoInner
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdPlatform
import app.ads.event.EcpmReport
import app.ads.event.ShowReport
import app.main.tasks.Dismissible
import permission.PermissionCallback
import javax.inject.Provider
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects

/**
 * 回调桥接类，将多种回调接口转发给被包装的对象处理
 *
 * @param wrapped 被包装的对象，按回调不同可能是广告、Context、对话框队列或页面
 */
class AdCallbackBridge(private val wrapped: Any) : Dismissible,
    Provider<Any>,
    AdEventListener,
    PermissionCallback {
    /**
     * 默认构造函数，使用空的HashMap作为默认包装对象
     */
    constructor() : this(HashMap<Any, Any>()) {
        HashMap<Any, Any>()
    }

    /**
     * 返回包装的上下文对象
     *
     * @return 包装的Context对象
     */
    override fun get(): Any = wrapped as Context

    /**
     * 广告隐藏事件回调
     * 将广告本身分发给状态监听器
     */
    override fun onShowStart() {
        // Each callback casts wrapped to the type it needs: Context, BannerAd, DialogQueue or
        // LocationGuideActivity. An instance must only receive callbacks that match its wrapped
        // object, or the cast throws ClassCastException.
        // The adapter's load end: the banner is ready for its loader (as in PagAdEventBridge).
        (wrapped as BannerAd).markReady()
    }

    /**
     * 广告刷新事件回调
     * 上报 eCPM 事件并通知展示监听器
     */
    override fun onPrepared() {
        // 处理广告刷新的上报事件
        wrapped as BannerAd
        // The eCPM event is sent only when all three fields are set. The refresh listener below is
        // notified either way.
        if (wrapped.placementId != null && wrapped.positionId != null && wrapped.adInfo != null) {
            val wrappedInstance = OptAdInfoInner.WrappedInstance()
            wrappedInstance.setAdnId(wrapped.adInfo!!.subPlatformId)
            wrappedInstance.setInstanceId(-1)
            val optAdInfoInner = wrapped.adInfo
            val positionId = wrapped.positionId
            val placementId = wrapped.placementId

            if (optAdInfoInner != null) {
                // 创建并上报eCPM事件
                val event2 = EcpmReport()
                // These -1 defaults are overwritten further down. wrappedAdnId ends as
                // subPlatformId and wrappedInstanceId stays -1.
                event2.adnId = -1L
                event2.adnInstanceId = -1
                event2.eventType = 24
                event2.fillFromConfig(optAdInfoInner.adExtraInfo)
                event2.placementName = placementId
                event2.adInstanceId = optAdInfoInner.instanceId
                event2.platformId = optAdInfoInner.platformId
                event2.adType = optAdInfoInner.placementAdType
                event2.positionId = positionId
                event2.adnId = wrappedInstance.adnId.toLong()
                event2.adnInstanceId = wrappedInstance.instanceId
                val dspEcpm = optAdInfoInner.reportEcpm
                val dspCurrency = optAdInfoInner.realCurrency
                val dspPrecision = optAdInfoInner.realPrecision

                // eCPM 除以 1000，保留 9 位小数
                event2.ecpm = BigDecimal(dspEcpm)
                    .divide(BigDecimal(1000), 9, BigDecimal.ROUND_HALF_UP)
                    .toDouble()
                event2.currency = dspCurrency
                event2.precision = dspPrecision
                AdUtils.reportEvent(event2)
            }
        }

        // 分发刷新事件到监听器
        if (getShowListener() != null) {
            getShowListener()!!.onAdRefresh(wrapped.toOptAdInfo())
        }
    }

    /**
     * 已展示时上报展示事件，否则标记广告为就绪状态
     */
    override fun onLoaded() {
        wrapped as BannerAd
        // A ready signal after the ad was shown is reported as a show event. Before showing, it
        // only marks the ad ready.
        if (wrapped.shown) {
            // 如果已经展示过，则上报展示事件
            val adInfo = wrapped.adInfo
            if (adInfo != null) {
                val wrappedInstance = OptAdInfoInner.WrappedInstance()
                wrappedInstance.setAdnId(adInfo.subPlatformId)
                wrappedInstance.setInstanceId(-1)
                val optAdInfoInner = adInfo
                val event = ShowReport()
                event.adnId = -1L
                event.adnInstanceId = -1
                event.eventType = 25
                event.fillFromConfig(optAdInfoInner.adExtraInfo)
                event.adInstanceId = optAdInfoInner.instanceId
                event.platformId = optAdInfoInner.platformId
                // This uses adType, while the eCPM event in onRefresh uses placementAdType.
                event.adType = optAdInfoInner.adType
                event.bidType = optAdInfoInner.bidType
                event.adnId = wrappedInstance.adnId.toLong()
                event.adnInstanceId = wrappedInstance.instanceId
                AdUtils.reportEvent(event)
            }
        } else {
            // 标记广告为就绪状态
            wrapped.markReady()
        }
    }

    /**
     * 对话框关闭事件回调
     * 重置对话框队列状态并展示下一个
     */
    override fun dismiss() {
        wrapped as DialogQueue
        val dialog = wrapped
        // busy and current are reset before showNext runs, so showNext sees an idle queue.
        dialog.busy = false

        val source = dialog.source
        Objects.toString(dialog.current)

        dialog.current = null

        dialog.showNext()
    }

    /**
     * 广告加载失败事件回调
     *
     * @param errCode 错误码
     * @param errMsg 错误消息
     */
    override fun onError(errCode: Int, errMsg: String?) {
        // 通知BannerAd处理加载失败
        val bannerAd = wrapped as BannerAd
        bannerAd.onLoadFailed(errCode, errMsg)
    }

    /**
     * 状态变更回调，不做处理
     *
     * @param status 状态值
     */
    override fun onLoadCode(status: Int) {
    }

    /**
     * 广告位置变更事件回调
     *
     * @param newPositionId 新的广告位置ID
     */
    override fun onMessage(newPositionId: String?) {
        getListener()?.onPositionChanged(newPositionId)
    }

    /**
     * eCPM更新事件回调
     *
     * @param ecpm 更新后的eCPM值
     */
    override fun onValue(ecpm: Double) {
        val bannerAd = wrapped as BannerAd
        bannerAd.listener?.let {
            bannerAd.requestId.toString()
            it.onEcpmUpdate(ecpm)
        }
    }

    /**
     * 广告展示失败事件回调
     *
     * @param errCode 错误码
     * @param errMsg 错误消息
     */
    override fun onFailure(errCode: Int, errMsg: String?) {
        val bannerAd = wrapped as BannerAd
        // The ad is expired first. The show listener is then notified once and cleared, so later
        // show callbacks do not reach it.
        bannerAd.onExpired(errCode, errMsg)

        // 通知相关展示监听器
        if (getShowListener() != null) {
            getShowListener()!!.onAdShowFailed(
                bannerAd.toOptAdInfo(),
                OptAdError(errCode, 0, errMsg ?: "")
            )
            bannerAd.showListener = null
        }
    }

    /**
     * 预加载错误事件回调
     *
     * @param errCode 错误码
     */
    override fun onCodeReceived(errCode: Int) {
        getListener()?.onPreloadError(errCode, (wrapped as BannerAd).requestId.toString())
    }

    /**
     * 广告展示成功事件回调
     *
     * @param platformId 平台ID
     * @param subPlatformId 子平台ID
     */
    override fun onShowResult(platformId: Int, subPlatformId: Int) {
        val bannerAd = wrapped as BannerAd
        // The ad is marked loaded before the listener is told. The callback's platform ids
        // override those from toOptAdInfo.
        bannerAd.onAdLoaded()
        // 处理展示监听器
        if (bannerAd.showListener != null) {
            val info = bannerAd.toOptAdInfo()
            info.setPlatformId(platformId)
            info.setSubPlatformId(subPlatformId)
            bannerAd.showListener!!.onAdShowSuccess(info)
        }
    }

    /**
     * 权限回调，不做处理
     *
     * @param permissions 权限列表
     * @param userAgree 回调标记
     */
    override fun onDenied(permissions: ArrayList<String>, userAgree: Boolean) {
    }

    /**
     * 收益事件回调
     *
     * @param currency 货币类型
     * @param adNetwork 广告网络
     * @param revenue 收益金额
     * @param adId 附加值
     */
    override fun onBidWon(currency: String?, adNetwork: String?, revenue: Double, adId: Int) {
        getListener()?.onPaidEvent(revenue, currency, adNetwork)
    }

    /**
     * 错误上报事件回调
     *
     * @param errCode 错误码
     * @param errMsg 错误消息
     * @param extraData 额外数据
     */
    override fun onRequestError(errCode: Int, errMsg: String?, extraData: String?) {
        getListener()?.onReportError(errCode, errMsg, extraData)
    }

    /**
     * 竞价结果事件回调
     *
     * @param ecpm 结果eCPM值
     * @param bidType 竞价类型
     */
    override fun onPrice(ecpm: Double, bidType: Int) {
        val bannerAd = wrapped as BannerAd
        if (bannerAd.listener != null) {
            bannerAd.listener!!.onBidResult(bannerAd.requestId.toString(), bidType, ecpm)
        }
    }

    /**
     * 位置权限请求回调
     * 按标记上报后请求当前城市
     *
     * @param permissions 请求的权限列表
     * @param userAgree 回调标记
     */
    override fun onGranted(permissions: ArrayList<String>, userAgree: Boolean) {
        try {
            // The switch is reported only when userAgree is true, but the city is requested in
            // both cases. Any Throwable, including a wrong wrapped type, is caught and printed.
            if (userAgree) {
                UpEventUtils.reportLocationSwitch(false)
            }
            (wrapped as LocationGuideActivity).run {
                locationCity(
                    { CallbackDispatcher2(this, 19)(it) },
                    { ViewCallbackHandler(this, 23)(it) }
                )
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * 消息事件回调
     *
     * @param type 消息类型
     * @param content 消息内容
     * @param extra 额外内容
     */
    override fun onLoadResult(type: Int, content: String?, extra: String?) {
        getListener()?.onMessage(content, extra)
    }


    /**
     * 广告价值回调，上报后按需通知 Admob 回传
     *
     * @param info 广告价值信息
     */
    override fun onImpression(info: AdInfo) {
        val bannerAd = wrapped as BannerAd
        // reportEcpm always runs. adInfo!! is evaluated only when a show listener exists, and then
        // throws if adInfo is null.
        bannerAd.reportEcpm(info.ecpm)
        if (bannerAd.showListener != null && OptAdPlatform.isAdmobSubPlatformForPingBack(
                bannerAd.adInfo!!.platformId,
                info.subPlatformId
            )
        ) {
            bannerAd.showListener!!.onAdmobPingBack(bannerAd.toOptAdInfo())
        }
    }

    /**
     * 设置广告的 eCPM
     *
     * @param ecpm eCPM值
     */
    override fun onRevenue(ecpm: Double) {
        val bannerAd = wrapped as BannerAd
        // adInfo must be non-null. Pure and regular eCPM are both set to the same value.
        bannerAd.adInfo!!.setPureEcpm(ecpm)
        bannerAd.adInfo!!.setEcpm(ecpm)
    }

    /**
     * 子平台变更回调
     *
     * @param subPlatformId 子平台ID
     */
    override fun onStatus(subPlatformId: Int) {
        val bannerAd = wrapped as BannerAd
        bannerAd.adInfo!!.setSubPlatformId(subPlatformId)
        // The expire duration is applied after the new sub platform id is stored.
        bannerAd.applyExpireDuration()
    }

    /**
     * 请求结果事件回调
     *
     * @param code 结果代码
     * @param adId 广告ID
     * @param extra 额外内容
     * @param success 结果标记
     */
    override fun onPlayResult(code: Int, adId: String?, extra: String?, success: Boolean) {
        val listener = getListener()
        listener?.onRequestResult(adId, code, success)
    }

    /**
     * 广告SDK初始化错误事件回调
     *
     * @param errMsg 错误消息
     */
    override fun onInitMessage(errMsg: String?) {
        val listener = getListener()
        listener?.onAdInitError(errMsg)
    }

    /**
     * 广告点击事件回调
     * 分发广告点击事件和上报点击数据
     */
    override fun onAdClicked() {
        val bannerAd = wrapped as BannerAd
        bannerAd.reportShow()
        if (bannerAd.showListener != null) {
            bannerAd.showListener!!.onAdClicked(bannerAd.toOptAdInfo())
        }
    }

    /**
     * 广告关闭事件回调
     * 分发广告关闭事件和重置广告状态
     */
    override fun onAdClosed() {
        val bannerAd = wrapped as BannerAd
        // instanceId is reset before listeners run. The show listener is cleared after onAdClose,
        // so each listener gets at most one close.
        bannerAd.instanceId = 0

        // 通知状态监听器
        getListener()?.onAdAvailable()

        // 通知展示监听器广告关闭
        if (getShowListener() != null) {
            getShowListener()!!.onAdClose(bannerAd.toOptAdInfo())
            bannerAd.showListener = null
        }
    }

    /**
     * 通知事件回调
     *
     * @param resultCode 结果代码
     * @param message 消息内容
     * @param extraData 额外数据
     */
    override fun onBidFailure(resultCode: Int, message: String?, extraData: String?) {
        getListener()?.onNotify(resultCode, message)
    }

    /**
     * 超时事件回调
     *
     * @param timeoutMs 超时代码
     * @param adId 广告ID
     * @param extra 额外内容
     * @param flag 结果标记
     */
    override fun onBidResponse(
        timeoutMs: Int,
        adId: String?,
        extra: String?,
        flag: Boolean
    ) {
        getListener()?.onTimeoutResult(adId, timeoutMs, flag)
    }

    /**
     * Both getters read BannerAd fields live, so a show listener cleared by one callback is null
     * for all later ones.
     */
    private fun getListener(): AdStateListener? {
        return (wrapped as BannerAd).listener
    }

    private fun getShowListener() = (wrapped as BannerAd).showListener
}
