/*
 * Holds the push settings parsed by Gson from snake_case JSON keys and turns their integer flags
 * into display decisions. Most helpers mix a stored flag with runtime state: the Android SDK
 * level, keyguard lock state, low-end device detection and overlay permission. eventShowStyle
 * combines several helpers into a single style label. equals and hashCode compare only the
 * constructor properties, so id and isSelfRefresh never affect equality.
 */
package com.telrenia.android.localnews.model

import android.os.Build
import com.telrenia.android.localnews.NewsApplication
import com.google.gson.annotations.SerializedName
import app.util5.DeviceUtils
import app.util5.NotificationPermissionHelper

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-arg constructor. Gson
 * uses that constructor, so any key missing from the JSON keeps its default value here.
 */
data class PushConfig(
  //推送方式
  @SerializedName("push_type")
  var pushType: String = "3",

  @SerializedName("pull_freq")
  var pullFrequency: Int = 1,
  //开始时间
  @SerializedName("start_time")
  var startTime: Long = 0L,
  //结束时间
  @SerializedName("end_time")
  var endTime: Long = 0L,
  //预加载广告
  @SerializedName("pre_load_ad")
  var preLoadAds: Int = 0,

  @SerializedName("is_hang")
  var isHang: Int = 0,

  @SerializedName("screen_status")
  var screenStatus: Int = 0,

  @SerializedName("light_screen")
  var lightScreen: Int = 0,
  //是否有声音
  @SerializedName("need_sound")
  var needSound: Int = 0,
  //是否震动
  @SerializedName("need_vibrate")
  var needVibrate: Int = 0,
  //是否屏蔽返回键
  @SerializedName("mask_return_key")
  var maskReturnKey: Int = 0,
  //是否关闭弹窗
  @SerializedName("close_pop_window")
  var closePopWindow: Int = 0,

  @SerializedName("use_ac")
  var useAc: Int = 0,

  @SerializedName("first_day_effect")
  var firstDayShow: Int = 1,

  @SerializedName("show_detail")
  var showDetail: Int = 0,

  @SerializedName("show_expire")
  var showExpire: Int = 15,

  @SerializedName("update_time")
  var updateTime: Int = 1,

  @SerializedName("langscape_display")
  var langscapeDisplay: Int = 0,

  @SerializedName("reception_display")
  var receptionDisplay: Int = 0,

  @SerializedName("max_flag")
  var maxFlag: Int = 0,
  //0 表示常驻
  @SerializedName("allow_clean")
  var allowClean: Int = 1,

  @SerializedName("close_pop_window_by_unlock")
  var closePopWindowByUnlock: Int = 1,

  @SerializedName("is_mute")
  var isSilent: Int = 0,

  @SerializedName("notice_count")
  var noticeCount: Int = 0,

  @SerializedName("notice_expire")
  var noticeExpire: Int = 0,
  /**
   * 1: 系统通知栏样式
   * 2: Android 10 及以上为消息样式，以下为系统通知栏样式
   */
  @SerializedName("sys_flag")
  var sysFlag: Int = 0,
  /**
   * 1: 预加载前先检查是否为低端设备
   */
  @SerializedName("mem_type")
  var memType: Int = 0,
  /**
   * 0 表示关闭，1表示启用
   */
  @SerializedName("call_flag")
  var callFlag: Int = 0,
  /**
   * 0: 表示关闭，1表示启用
   */
  @SerializedName("is_float")
  var isFloat: Int = 0,
  /**
   * 悬浮窗展示时长
   */
  @SerializedName("show_float_expire")
  var showFloatExpire: Int = 0
) {
  // This is declared in the class body, not the constructor, so it is left out of equals and
  // hashCode. Two configs that differ only in id compare equal.
  var id: Long = 0

  // Like id, this runtime flag sits outside the constructor and takes no part in equality or
  // hashing.
  var isSelfRefresh: Boolean = false

  //推送类型校验
  fun isSystemStyle(): Boolean {
    // sysFlag 1 means system style on every SDK level. sysFlag 2 means system style only below API
    // 29 (Q); from Q upward it means message style instead. Any other value, including the default
    // 0, gives false here and in isMessageStyle.
    return sysFlag == 1 || (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && sysFlag == 2)
  }

  fun isSilentPush(): Boolean {
    return isSilent == 1
  }

  fun isResident(): Boolean {
    // The default allowClean of 1 makes a config non-resident. Only an explicit 0 makes it
    // resident.
    if (allowClean == 0) {
      return true
    }
    return false
  }

  fun isMessageStyle(): Boolean {
    // This is the counterpart of the sysFlag 2 case in isSystemStyle. For sysFlag 2, exactly one
    // of the two methods is true on any device.
    return sysFlag == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
  }
  
  /**
   * 使用fsi事件弹窗：查询一次锁屏状态，始终返回 false
   **/
  fun isUseFsi(logTag: String): Boolean {
    // The keyguard state is read here, but the result does not affect the return value, and logTag
    // is not used in the body.
    DeviceUtils.isKeyguardLocked(NewsApplication.Utils.getInstance())
    return false
  }

  /**
   * memType 为 1 时，低端设备不预加载广告
   */
  fun pushPreload(): Boolean {
    // When memType is 1, preLoadAds 1 on a low-end device still gives false. With any other
    // memType, only preLoadAds decides the result.
    return if (memType == 1) {
      !DeviceUtils.isLowEnd3gDevice() && preLoadAds == 1
    } else {
      return preLoadAds == 1
    }
  }

  fun useFloatWindow(): Boolean {
    // The flag is true only when the server enables floating windows and the overlay permission
    // check also passes.
    val hasFloatWindow = NotificationPermissionHelper.isOverlayUsable()
    return isFloat == 1 && hasFloatWindow
  }

  fun useMuteChannel(): Boolean {
    // Any screenStatus other than 0 or 1, for example 2, selects the non-mute channel.
    return screenStatus == 0 || screenStatus == 1
  }


  //视频call 展示
  fun showAsCallCategory(): Boolean {
    // The && operator short-circuits, so the keyguard is queried only when callFlag is 1. The call
    // style shows only while the device is unlocked.
    return callFlag == 1 && !DeviceUtils.isKeyguardLocked(NewsApplication.Utils.getInstance()) && !isUseFsi("call category")
  }

  // The checks run in priority order, and the first match wins. A config with isFloat 1 on a
  // device with overlay permission gives FloatingWindow even when sysFlag is 2 on API 29 or
  // higher.
  fun eventShowStyle(): String = when {
    useFloatWindow() -> "FloatingWindow"
    isUseFsi("show event") -> "FSI_Custom"
    isMessageStyle() -> "Message"
    else -> "System"
  }

  // The fields are compared one by one in constructor order. A field added to the constructor must
  // also be added here and in hashCode, or configs differing in that field will compare equal.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PushConfig) return false

    if (pushType != other.pushType) return false
    if (pullFrequency != other.pullFrequency) return false
    if (startTime != other.startTime) return false
    if (endTime != other.endTime) return false
    if (preLoadAds != other.preLoadAds) return false
    if (isHang != other.isHang) return false
    if (screenStatus != other.screenStatus) return false
    if (lightScreen != other.lightScreen) return false
    if (needSound != other.needSound) return false
    if (needVibrate != other.needVibrate) return false
    if (maskReturnKey != other.maskReturnKey) return false
    if (closePopWindow != other.closePopWindow) return false
    if (useAc != other.useAc) return false
    if (firstDayShow != other.firstDayShow) return false
    if (showDetail != other.showDetail) return false
    if (showExpire != other.showExpire) return false
    if (updateTime != other.updateTime) return false
    if (langscapeDisplay != other.langscapeDisplay) return false
    if (receptionDisplay != other.receptionDisplay) return false
    if (maxFlag != other.maxFlag) return false
    if (allowClean != other.allowClean) return false
    if (closePopWindowByUnlock != other.closePopWindowByUnlock) return false
    if (isSilent != other.isSilent) return false
    if (noticeCount != other.noticeCount) return false
    if (noticeExpire != other.noticeExpire) return false
    if (sysFlag != other.sysFlag) return false
    if (memType != other.memType) return false
    if (callFlag != other.callFlag) return false
    if (isFloat != other.isFloat) return false
    if (showFloatExpire != other.showFloatExpire) return false
    return true
  }

  // The hash folds the same fields, in the same order, as equals, using the usual 31 multiplier.
  // For example, if the running result is 1 and the next field hashes to 2, the new result is 31 ×
  // 1 + 2 = 33. Equal configs therefore always produce equal hashes.
  override fun hashCode(): Int {
    var result = pushType.hashCode()
    result = 31 * result + Integer.hashCode(pullFrequency)
    result = 31 * result + startTime.hashCode()
    result = 31 * result + endTime.hashCode()
    result = 31 * result + Integer.hashCode(preLoadAds)
    result = 31 * result + Integer.hashCode(isHang)
    result = 31 * result + Integer.hashCode(screenStatus)
    result = 31 * result + Integer.hashCode(lightScreen)
    result = 31 * result + Integer.hashCode(needSound)
    result = 31 * result + Integer.hashCode(needVibrate)
    result = 31 * result + Integer.hashCode(maskReturnKey)
    result = 31 * result + Integer.hashCode(closePopWindow)
    result = 31 * result + Integer.hashCode(useAc)
    result = 31 * result + Integer.hashCode(firstDayShow)
    result = 31 * result + Integer.hashCode(showDetail)
    result = 31 * result + Integer.hashCode(showExpire)
    result = 31 * result + Integer.hashCode(updateTime)
    result = 31 * result + Integer.hashCode(langscapeDisplay)
    result = 31 * result + Integer.hashCode(receptionDisplay)
    result = 31 * result + Integer.hashCode(maxFlag)
    result = 31 * result + Integer.hashCode(allowClean)
    result = 31 * result + Integer.hashCode(closePopWindowByUnlock)
    result = 31 * result + Integer.hashCode(isSilent)
    result = 31 * result + Integer.hashCode(noticeCount)
    result = 31 * result + Integer.hashCode(noticeExpire)
    result = 31 * result + Integer.hashCode(sysFlag)
    result = 31 * result + Integer.hashCode(memType)
    result = 31 * result + Integer.hashCode(callFlag)
    result = 31 * result + Integer.hashCode(isFloat)
    result = 31 * result + Integer.hashCode(showFloatExpire)
    return result
  }


}
