package app.locale

/**
 * 表示一个语言和国家组合的类
 * @param country 国家代码
 * @param androidLocal 安卓设备区域
 * @param uploadLocal 上传使用的语言代码
 * @param settingDisplayName UI 中显示的对象
 */
class LocaleInfo(val country: String, val uploadLocal: String, val androidLocal: String, val settingDisplayName: String, val countryLocal: String) {
    /**
     * 判断两个 LocaleInfo，只比较 国家代码和安卓设备区域 这两个字段
     */
    fun matchesLocale(other: LocaleInfo): Boolean {
        // uploadLocal, settingDisplayName and countryLocal are ignored, so entries differing only
        // in those match.
        return this.country == other.country && this.androidLocal == other.androidLocal
    }
}
