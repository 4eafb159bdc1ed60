/*
 * Models a user profile that Gson fills from server JSON, mapping snake_case keys onto Kotlin
 * properties. It holds profile, location and notification settings, with most switches stored as
 * Int flags where 1 means on and 0 means off. Derived properties split the comma-separated
 * cityShow and city strings into city and state parts. Others map lastCountry codes to language
 * string lists, flag drawables and feature checks. Bulk setters keep related switches equal, and
 * the VIP pair checks whether listed switches have left their defaults and restores them.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.R
import com.google.gson.annotations.SerializedName as JsonKey
import app.location.CityLocator

/**
 * Kotlin default values here take effect only for Kotlin callers that omit those arguments; the
 * no-argument constructor below passes every value explicitly.
 */
data class User(
    val id: Long,
    @JsonKey("account_type")
    val accountType: Int,
    var city: String = "",
    @JsonKey("city_show")
    var cityShow: String = "",
    var lat: String = "0",
    @JsonKey("city_id")
    var serviceCityId: String = "",
    var lon: String = "0",
    @JsonKey("preference_list")
    var preferenceCategories: ArrayList<Int>?,

    @JsonKey("follow_count")
    var followCount: Int,
    @JsonKey("join_time")
    val joinTime: Long,
    @JsonKey("last_time")
    val lastTime: Long,
    @JsonKey("is_new_user")
    val isNewUser: Int, //是否是新用户，0：老用户  1：新用户
    @JsonKey("collection_count")
    var favorCount: Int,

    @JsonKey("join_country")
    var joinCountry: String = "",
    @JsonKey("photo")
    var photo: String = "",
    @JsonKey("last_country")
    var lastCountry: String = "",
    @JsonKey("update_token")
    var updateToken: Int = 0, //user_type update 标识 1:update
    @JsonKey("name")
    var name: String = "",
    @JsonKey("app_lang")
    var appLanguage: String = "",
    @JsonKey("user_type")
    var userType: Int,
    @JsonKey("account_id")
    val accountThirdId: String, //三方登录 用户名

    @JsonKey("reply_notice")
    var replyNotice: Int, //回复
    @JsonKey("refer_notice")
    var referNotice: Int, //@自己
    @JsonKey("like_notice")
    var likeNotice: Int, //点赞1
    @JsonKey("comment_notice")
    var commentNotice: Int, //评论
    @JsonKey("like_content_notice")
    var likeContentNotice: Int, //点赞2 id

    @JsonKey("admin_code")
    var adminCode: String = "",
    @JsonKey("postal_code")
    var postalCode: String = "",

    @JsonKey("notice_freq")
    var noticeFreq: Int, //通知频率:从少到多:0,1,2,3(默认)
    @JsonKey("sound_vibration")
    var soundVibration: Int = 1, //声音震动
    @JsonKey("dnd_mode")
    var dndMode: Int, // 免扰模式 1代表开启，0关闭, 默认关闭

    /**
     * 热点新闻通知，默认开
     */
    @JsonKey("hot_news_notice")
    var hotNewsNotice: Int,

    /**
     * 历史上的今天 ，默认开
     */
    @JsonKey("history_news_notice")
    var historyNewsNotice: Int,

    /**
     * 天气通知 , 默认开
     */
    @JsonKey("weather_notice")
    var weatherNotice: Int,

    /**
     * 极端天气通知，默认开
     */
    @JsonKey("bad_weather_notice")
    var badWeatherNotice: Int,

    /**
     * 晨晚报通知 , 总开关
     */
    @JsonKey("daily_paper_notice")
    var dailyPaperNotice: Int,

    /**
     * 互动信息数（回复，@）——针自己的动态
     */
    @JsonKey("interact_info_for_self")
    var interactInfoForSelf: Int,

    /**
     * 安全地图，默认开
     */
    @JsonKey("safe_map_notice")
    var safeMapNotice: Int,

    /**
     * 快讯，默认开
     */
    @JsonKey("simple_news_notice")
    var simpleNewsNotice: Int,

    /**
     * 全球 热榜， 默认开
     */
    @JsonKey("google_trend_notice")
    var googleTrendNotice: Int,

    /* *
      * 每日签到提醒

        */
    @JsonKey("sign_in_notice")
    var signInNotice: Int,

    /**
     * 频道push通知开关 , 默认开
     */
    @JsonKey("push_category_close")
    var pushCategoryClose: List<Int>,

    /**
     * 专栏新增内容通知
     */
    @JsonKey("program_news_notice")
    var programNewsNotice: Int,

    /**
     * Editor's Pick 新增内容通知
     */
    @JsonKey("edit_news_notice")
    var editNewsNotice: Int,

    /**
     * 国家要闻通知
     */
    @JsonKey("country_news_notice")
    var countryNewsNotice: Int,

    ) {
    // Declared in the body rather than the constructor, so equals, hashCode, copy and the
    // componentN functions ignore these two switches, while Gson still reads and writes them
    // through their field annotations.
    @JsonKey("evening_paper_notice")
    var eveningPaperNotice = 1  //晚报通知，默认开
    @JsonKey("morning_paper_notice")
    var morningPaperNotice = 1  //晨报通知，默认开
    // Computed from CityLocator on every read and has no backing field, so it does not follow
    // serviceCityId and Gson never reads or writes it.
    val cityId: String
        get() = CityLocator.getCurrentServiceCityId()

    // Supplies the values an empty user gets. Ids and counts are 0, strings are empty, lat and lon
    // are "0", noticeFreq is 3, soundVibration is 1, dndMode and interactInfoForSelf are 0,
    // pushCategoryClose is empty, and every other notice switch is 1. Arguments are positional, so
    // a new constructor parameter must be added here in the same place. Gson can build instances
    // through this no-argument constructor, so JSON that omits a key keeps these values.
    constructor() : this(
        0,
        0,
        "",
        "",
        "0",
        "",
        "0",
        null,
        0,
        0L,
        0L,
        0,
        0,
        "",
        "",
        "",
        0,
        "",
        "",
        0,
        "",
        1,
        1,
        1,
        1,
        1,
        "",
        "",
        3,
        1,
        0,
        1,
        1,
        1,
        1,
        1,
        0,
        1,
        1,
        1,
        1,
        emptyList(),
        1,
        1,
        1
    )

    // True only for exactly 1; 0 and any other value count as an existing user.
    fun isNew(): Boolean {
        return isNewUser == 1
    }

    /**
     * 免扰模式开启/关闭
     */
    fun isDNDMode(): Boolean {
        return dndMode == 1
    }

    // One toggle drives four switches: hot news plus the whole daily paper group.
    fun setHotNewsDailyPaperCompact(selected: Int) {
        hotNewsNotice = selected
        setDailyPaperCompact(selected)
    }

    // Writes the master switch and both the morning and evening parts with one value, keeping all
    // three equal.
    fun setDailyPaperCompact(selected: Int) {
        dailyPaperNotice = selected
        morningPaperNotice = selected
        eveningPaperNotice = selected
    }

    // Keeps the regular and severe weather switches identical.
    fun setWeatherCompact(selected: Int) {
        this.weatherNotice = selected
        this.badWeatherNotice = selected
    }

    // Any soundVibration other than 0, including the default 1, counts as not muted.
    fun isMute(): Boolean = soundVibration == 0

    // Returns the text before the first comma of cityShow, untrimmed; "Austin, Texas, US" gives
    // "Austin", and a value with no comma is returned whole.
    val cityName: String
        get() {
            return if (cityShow.isNotEmpty() && cityShow.contains(",")) {
                val split = cityShow.split(",")
                if (split.isNotEmpty()) {
                    split[0]
                } else {
                    cityShow
                }
            } else {
                cityShow
            }
        }

    // Reading keeps only the first two comma parts, trimmed and joined with ", ", so "Austin,Texas
    // , US" reads as "Austin, Texas". Writing stores the text unchanged in cityShow, so a later
    // read can differ from what was set.
    var userCityShow: String
        get() {
            return if (cityShow.isNotEmpty() && cityShow.contains(",")) {
                val split = cityShow.split(",")
                when {
                    split.size > 1 -> {
                        "${split[0].trim()}, ${split[1].trim()}"
                    }
                    else -> {
                        cityShow
                    }
                }
            } else {
                cityShow
            }
        }
        set(str) {
            cityShow = str
        }

    // Returns the trimmed second comma part of cityShow, or an empty string when there is no
    // comma; "Austin, Texas, US" gives "Texas".
    val stateName: String
        get() {
            var province = ""
            if (cityShow.isNotEmpty() && cityShow.contains(",")) {
                val split = cityShow.split(",")
                if (split.size > 1) {
                    province = split[1].trim()
                }
            }
            return province
        }

    // Builds a new list on each read; unknown or empty codes fall back to a list holding only the
    // US English entry.
    val countryLanguageRes: ArrayList<Int>
        get() {
            return when (lastCountry) {
                "US" -> arrayListOf(R.string.App_English_US, R.string.App_Spanish_US)
                "CA" -> arrayListOf(R.string.App_English_Canada, R.string.App_French_Canada)
                "MX" -> arrayListOf(R.string.App_Spanish_US)
                else -> arrayListOf(R.string.App_English_US)
            }
        }

    // Any code outside the six listed, including an empty lastCountry, maps to the United States
    // drawable.
    val countryDrawableRes: Int
        get() {
            return when (lastCountry) {
                "US" -> R.drawable.united_states
                "CA" -> R.drawable.canada
                "MX" -> R.drawable.mexico
                "AU" -> R.drawable.australia
                "SG" -> R.drawable.singapore
                "NZ" -> R.drawable.new_zealand
                else -> R.drawable.united_states
            }
        }

    // These checks compare lastCountry exactly, so lowercase codes or surrounding spaces make each
    // of them false.
    fun countryShowSafeWarning(): Boolean {
        return lastCountry == "US" || lastCountry == "CA"
    }

    fun countryShowCardNews(): Boolean {
        return lastCountry == "KR"
    }

    fun countryShowLottery(): Boolean {
        return lastCountry == "BR"
    }

    fun countryShowEarthQuake(): Boolean {
        return lastCountry == "JP"
    }

    fun isUserMexico(): Boolean {
        return lastCountry == "MX"
    }

    // Uses the same split as stateName but on city and without trimming, so "Austin, TX" gives "
    // TX" with its leading space.
    val stateNameAscii: String
        get() {
            var province = ""
            if (city.isNotEmpty() && city.contains(",")) {
                val split = city.split(",")
                if (split.size > 1) {
                    province = split[1]
                }
            }
            return province
        }

    // Applies the rule of cityName to city: the text before the first comma, untrimmed, or the
    // whole string when there is no comma.
    val cityNameAscii: String
        get() {
            return if (city.isNotEmpty() && city.contains(",")) {
                val split = city.split(",")
                if (split.isNotEmpty()) {
                    split[0]
                } else {
                    city
                }
            } else {
                city
            }
        }

    // True when noticeFreq is not 3 or any of the eight listed switches is 0. badWeatherNotice,
    // dailyPaperNotice, the morning and evening papers, googleTrendNotice and signInNotice are not
    // checked here, although resetVipNoticeSwitch sets them. Right after changeVipNoticeSwitch
    // this returns true.
    fun isVipNoticeNeedToReset(): Boolean {
        return noticeFreq != 3 //通知频率按照规定（默认为 3 每新不间断
                || hotNewsNotice == 0 // 热点新闻
                || historyNewsNotice == 0 // 历史上的今天
                || weatherNotice == 0 // 天气
                || safeMapNotice == 0 // 安全地图
                || simpleNewsNotice == 0 // 快讯
                || programNewsNotice == 0 // 专栏
                || editNewsNotice == 0 // Editor's Pick
                || countryNewsNotice == 0 // 国家要闻
    }

    // Restores noticeFreq to 3 and sets fourteen switches to 1. The reply, refer, like, comment
    // and like-content notices, dndMode and soundVibration are left as they are.
    fun resetVipNoticeSwitch() {
        noticeFreq = 3//通知频率按照规定（默认为 3 每新不间断
        hotNewsNotice = 1
        historyNewsNotice = 1
        weatherNotice = 1
        badWeatherNotice = 1
        dailyPaperNotice = 1
        morningPaperNotice = 1
        eveningPaperNotice = 1
        safeMapNotice = 1
        simpleNewsNotice = 1
        googleTrendNotice = 1
        signInNotice = 1
        programNewsNotice = 1
        editNewsNotice = 1
        countryNewsNotice = 1
    }

    // Turns off only the history, program and edit switches, and any one of them being 0 makes
    // isVipNoticeNeedToReset return true.
    fun changeVipNoticeSwitch() {
        historyNewsNotice = 0
        programNewsNotice = 0
        editNewsNotice = 0
    }


    // Replaces the generated data class text, which covers only constructor properties, and adds
    // the two paper switches declared in the body. lat, lon, updateToken, name, appLanguage and
    // signInNotice are left out.
    override fun toString(): String {
        return "User(id=$id, accountType=$accountType, city='$city', cityShow='$cityShow', " +
                "\nserviceCityId='$serviceCityId', " +
                "preferenceCategories=$preferenceCategories, \nfollowCount=$followCount, " +
                "joinTime=$joinTime, lastTime=$lastTime, isNewUser=$isNewUser, " +
                "favorCount=$favorCount, " +
                "\njoinCountry='$joinCountry', photo='$photo', lastCountry='$lastCountry', userType=$userType," +
                " accountThirdId='$accountThirdId'\n" +
                "hotNewsNotice=$hotNewsNotice, historyNewsNotice=$historyNewsNotice, " +
                "weatherNotice=$weatherNotice, badWeatherNotice=$badWeatherNotice, " +
                "\ndailyPaperNotice=$dailyPaperNotice, " +
                "interactInfoForSelf=$interactInfoForSelf, safeMapNotice=$safeMapNotice, " +
                "simpleNewsNotice=$simpleNewsNotice, googleTrendNotice=$googleTrendNotice, \n" +
                "replyNotice=$replyNotice, referNotice=$referNotice, likeNotice=$likeNotice, " +
                "commentNotice=$commentNotice, \nlikeContentNotice=$likeContentNotice, " +
                "adminCode='$adminCode', postalCode='$postalCode', noticeFreq=$noticeFreq, " +
                "\nsoundVibration=$soundVibration, dndMode=$dndMode, pushCategoryClose=$pushCategoryClose, " +
                "\neveningPaperNotice=$eveningPaperNotice, " +
                "morningPaperNotice=$morningPaperNotice)" +
                ", programNewsNotice=$programNewsNotice" +
                ", editNewsNotice=$editNewsNotice" +
                ", countryNewsNotice=$countryNewsNotice" +
                ")"
    }
}
