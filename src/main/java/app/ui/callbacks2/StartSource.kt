package app.ui.callbacks2

/**
 * Where the country picker was opened from; it travels as the "key_start_from" extra. The order
 * is read back by ordinal for the logged source: NewUserGuide, Me_Setting, First_CityChoose,
 * CityChoose, Me_Setting.
 */
enum class StartSource {
    GUIDE,
    HOME_ME,
    LOCATION_GUIDE,
    CITY_CHOOSE,
    SETTING
}
